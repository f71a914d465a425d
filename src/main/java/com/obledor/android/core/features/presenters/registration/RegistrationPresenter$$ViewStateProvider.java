/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * RegistrationView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.features.views.registration.RegistrationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RegistrationPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationView$$State();
    }

}
