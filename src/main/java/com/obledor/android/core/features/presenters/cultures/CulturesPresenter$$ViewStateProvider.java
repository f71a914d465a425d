/*
 * Gives Moxy the view state for CulturesPresenter. Each call creates a new CulturesView$$State
 * that holds commands and replays them to the view.
 */
package com.obledor.android.core.features.presenters.cultures;

import com.obledor.android.core.features.views.cultures.CulturesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CulturesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CulturesView$$State();
    }

}
