/*
 * Supplies Moxy with the view state for DashboardSetupPresenter. Each getViewState call returns a
 * fresh DashboardSetupView$$State that holds and replays view commands.
 */
package com.obledor.android.core.features.presenters.dashboard;

import com.obledor.android.core.features.views.dashboard.DashboardSetupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DashboardSetupPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DashboardSetupView$$State();
    }

}
