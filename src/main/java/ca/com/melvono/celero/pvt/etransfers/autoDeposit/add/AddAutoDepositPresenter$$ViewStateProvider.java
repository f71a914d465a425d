/*
 * Supplies the add-auto-deposit presenter with a new view-state object that queues and forwards
 * calls to its view.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddAutoDepositPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddAutoDepositView$$State();
    }
}
