/*
 * Gives Moxy the view state for DefineSecurityQuestionsPresenter. Every call returns a new
 * DefineSecurityQuestionsView$$State that records view commands and replays them whenever the view
 * attaches.
 */
package com.obledor.android.core.features.presenters.defineSecurityQuestions;

import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DefineSecurityQuestionsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DefineSecurityQuestionsView$$State();
    }

}
