/*
 * Supplies a new CustomPasswordRecoveryView$$State as the view state that relays the presenter's
 * view calls.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomPasswordRecoveryPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomPasswordRecoveryView$$State();
    }
}
