/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * MessagesCounterView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.messagesCounter;

import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessagesCounterPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessagesCounterView$$State();
    }

}
