/*
 * Gives the presenter its view state: a new AddPayeeView$$State on each call, so no two callers
 * share a command queue.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddPayeePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddPayeeView$$State();
    }
}
