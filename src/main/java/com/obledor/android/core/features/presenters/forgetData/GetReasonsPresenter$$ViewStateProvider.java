/*
 * Supplies Moxy with the view state for GetReasonsPresenter. Each getViewState call returns a
 * fresh GetReasonsView$$State that holds and replays view commands.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.features.views.forgetData.GetReasonsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetReasonsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetReasonsView$$State();
    }

}
