/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * MessageSendView$$State, so callers never share one instance.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessageSendView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessageSendPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageSendView$$State();
    }

}
