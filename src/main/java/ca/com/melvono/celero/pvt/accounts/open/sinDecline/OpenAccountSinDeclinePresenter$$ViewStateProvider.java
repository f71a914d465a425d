/*
 * Gives Moxy a new OpenAccountSinDeclineView$$State on each call to getViewState, and that object
 * becomes the presenter's view state.
 */
package ca.com.melvono.celero.pvt.accounts.open.sinDecline;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OpenAccountSinDeclinePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OpenAccountSinDeclineView$$State();
    }
}
