/*
 * Gives PayBillsOperationsPresenter a new PayBillsOperationBaseView$$State as its view state.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PayBillsOperationsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PayBillsOperationBaseView$$State();
    }
}
