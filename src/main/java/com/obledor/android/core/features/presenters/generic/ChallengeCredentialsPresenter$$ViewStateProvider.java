/*
 * Supplies Moxy with the view state for ChallengeCredentialsPresenter. Each call builds a fresh
 * ChallengeCredentialsView$$State, which holds commands and replays them to the attached view.
 */
package com.obledor.android.core.features.presenters.generic;

import com.obledor.android.core.features.views.generic.ChallengeCredentialsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChallengeCredentialsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChallengeCredentialsView$$State();
    }

}
