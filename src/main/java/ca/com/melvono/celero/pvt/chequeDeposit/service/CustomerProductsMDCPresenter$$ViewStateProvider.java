/*
 * Gives Moxy a CustomerProductsMDCView$$State instance to act as the view state of
 * CustomerProductsMDCPresenter.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomerProductsMDCPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomerProductsMDCView$$State();
    }
}
