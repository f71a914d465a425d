/*
 * Returns a new ScheduledOrdersView$$State each time the view state for
 * CustomScheduledOrdersPresenter is requested.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomScheduledOrdersPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScheduledOrdersView$$State();
    }
}
