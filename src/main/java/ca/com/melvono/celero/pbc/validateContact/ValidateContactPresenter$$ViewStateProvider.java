/*
 * Tells Moxy which view state to use for ValidateContactPresenter: each call to getViewState
 * yields a fresh ValidateContactView$$State.
 */
package ca.com.melvono.celero.pbc.validateContact;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Provides the view state for {@link ValidateContactPresenter}.
 */
public class ValidateContactPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ValidateContactView$$State();
    }
}
