/*
 * Supplies Moxy with a fresh RegisterView$$State each time this provider is asked for a view
 * state.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.register;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RegisterPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegisterView$$State();
    }
}
