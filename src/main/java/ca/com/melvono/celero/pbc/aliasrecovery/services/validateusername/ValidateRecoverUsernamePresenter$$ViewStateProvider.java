package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ValidateRecoverUsernameView$$State on each call, so states are not shared between
 * presenters.
 */
public class ValidateRecoverUsernamePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ValidateRecoverUsernameView$$State();
    }
}
