/*
 * Gives Moxy a fresh UpdateAccountStatementsDeliveryView$$State each time a view state is
 * requested for this presenter.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UpdateAccountStatementsDeliveryPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UpdateAccountStatementsDeliveryView$$State();
    }
}
