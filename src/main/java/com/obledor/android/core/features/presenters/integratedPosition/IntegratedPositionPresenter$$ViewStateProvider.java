/*
 * Provides Moxy with the view state for IntegratedPositionPresenter. Each getViewState call
 * returns a new IntegratedPositionView$$State, which records commands sent to the view and replays
 * them on attach.
 */
package com.obledor.android.core.features.presenters.integratedPosition;

import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class IntegratedPositionPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new IntegratedPositionView$$State();
    }

}
