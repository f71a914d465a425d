/*
 * Supplies Moxy with a new BeaconsView$$State, the view state through which BeaconsPresenter's
 * calls reach the attached beacons view.
 */
package com.obledor.android.core.features.presenters.beacons;

import com.obledor.android.core.features.views.beacons.BeaconsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BeaconsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return  new BeaconsView$$State();
    }

}
