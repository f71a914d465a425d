/*
 * Gives Moxy a RegisterExternalAlertsView$$State as the view state for
 * RegisterExternalAlertsPresenter.
 */
package ca.com.melvono.celero.pvt.alerts;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RegisterExternalAlertsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegisterExternalAlertsView$$State();
    }
}
