/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * ScheduledOrdersView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.scheduled;

import com.obledor.android.core.features.views.scheduled.ScheduledOrdersView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ScheduledOrdersPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScheduledOrdersView$$State();
    }

}
