/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * SecurityQuestionsNoCredentialsView$$State, typed as an MvpViewState, so no two callers ever
 * share one instance.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SecurityQuestionsNoCredentialsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SecurityQuestionsNoCredentialsView$$State();
    }

}
