/*
 * Gives Moxy the view state for LoggerPresenter. Each call builds a new LoggerView$$State that
 * holds and replays view commands.
 */
package com.obledor.android.core.features.presenters.logger;

import com.obledor.android.core.features.views.logger.LoggerView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoggerPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoggerView$$State();
    }

}
