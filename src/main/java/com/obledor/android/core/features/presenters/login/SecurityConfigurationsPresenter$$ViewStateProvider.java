/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * SecurityConfigurationsView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.features.views.login.SecurityConfigurationsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SecurityConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SecurityConfigurationsView$$State();
    }

}
