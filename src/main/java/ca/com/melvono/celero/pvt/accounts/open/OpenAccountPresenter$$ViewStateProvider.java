/*
 * Gives Moxy a new OpenAccountView$$State for OpenAccountPresenter, which holds view commands for
 * the attached view.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OpenAccountPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OpenAccountView$$State();
    }
}
