/*
 * Gives Moxy a new SelectTermDepositView$$State each time the presenter's view state is requested,
 * so all view calls from the presenter pass through that state object.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectTermDepositPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new SelectTermDepositView$$State();
    }
}
