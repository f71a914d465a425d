/*
 * Supplies the presenter's view state: each getViewState call returns a new LoginTypeView$$State
 * that queues view commands and passes them on to the views.
 */
package ca.com.melvono.celero.pbc.preLogin.loginType;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginTypePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginTypeView$$State();
    }
}
