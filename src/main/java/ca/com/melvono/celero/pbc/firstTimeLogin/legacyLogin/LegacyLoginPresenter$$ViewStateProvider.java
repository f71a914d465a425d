/*
 * Supplies Moxy with a fresh LegacyLoginView$$State each time this provider is asked for a view
 * state.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LegacyLoginPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LegacyLoginView$$State();
    }
}
