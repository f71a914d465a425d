/*
 * Supplies Moxy with an AddPayeeMemberView$$State for this presenter, through which its view
 * commands reach attached views.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class AddPayeeMemberPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddPayeeMemberView$$State();
    }
}
