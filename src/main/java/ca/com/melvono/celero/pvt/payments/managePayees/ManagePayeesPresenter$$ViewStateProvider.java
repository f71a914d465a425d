/*
 * Tells Moxy to use the generated ManagePayeesView$$State as the view state for
 * ManagePayeesPresenter.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ManagePayeesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ManagePayeesView$$State();
    }

}
