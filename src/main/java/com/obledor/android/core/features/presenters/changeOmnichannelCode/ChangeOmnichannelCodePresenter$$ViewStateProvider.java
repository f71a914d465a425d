/*
 * Gives Moxy the view state for ChangeOmnichannelCodePresenter. Every getViewState call returns a
 * new ChangeOmnichannelCodeView$$State, which holds view commands and replays them when the view
 * attaches.
 */
package com.obledor.android.core.features.presenters.changeOmnichannelCode;

import com.obledor.android.core.features.views.changeOmnichannelCode.ChangeOmnichannelCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangeOmnichannelCodePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeOmnichannelCodeView$$State();
    }

}
