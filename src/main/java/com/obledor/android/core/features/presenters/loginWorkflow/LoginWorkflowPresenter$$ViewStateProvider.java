/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * LoginWorkflowView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.loginWorkflow;

import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginWorkflowPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginWorkflowView$$State();
    }

}
