/*
 * Gives the presenter its view-state object, a new TransferFundsView$$State that forwards commands
 * to the attached views.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TransferFundsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TransferFundsView$$State();
    }
}
