/*
 * Supplies the presenter framework with the view state that records and delivers DeletePayeeView
 * commands for this presenter.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DeletePayeePresenter$$ViewStateProvider extends ViewStateProvider {


    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeletePayeeView$$State();
    }

}
