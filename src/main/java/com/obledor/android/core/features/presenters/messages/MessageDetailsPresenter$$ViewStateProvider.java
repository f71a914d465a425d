/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * MessageDetailsView$$State, so callers never share one instance.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessageDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessageDetailsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageDetailsView$$State();
    }

}
