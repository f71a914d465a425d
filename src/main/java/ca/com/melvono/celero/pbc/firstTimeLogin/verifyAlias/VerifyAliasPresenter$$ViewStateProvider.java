/*
 * Hands Moxy a new VerifyAliasView$$State on each getViewState call, which the presenter uses to
 * send its view commands.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class VerifyAliasPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new VerifyAliasView$$State();
	}
}
