/*
 * Gives Moxy a new CoreDateView$$State each time a view state is requested for CoreDatePresenter.
 */
package ca.com.melvono.celero.pvt.coreDate;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CoreDatePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        CoreDateView$$State coreDateView$$State = new CoreDateView$$State();
        return coreDateView$$State;
    }
}
