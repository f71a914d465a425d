/*
 * Moxy hook that gives AutoDepositPresenter a new AutoDepositView$$State on each call, through
 * which the presenter's commands reach its views.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AutoDepositPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        AutoDepositView$$State viewState = new AutoDepositView$$State();

        return viewState;
    }
}
