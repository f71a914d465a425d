/*
 * Hands Moxy a new EmailAnonymousTokenView$$State on each getViewState call, which the presenter
 * uses to send its view commands.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EmailAnonymousTokenPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new EmailAnonymousTokenView$$State();
	}
}
