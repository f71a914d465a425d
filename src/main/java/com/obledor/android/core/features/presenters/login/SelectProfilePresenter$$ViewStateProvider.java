/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * SelectProfileView$$State, so callers never share one instance.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.features.views.login.SelectProfileView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectProfilePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelectProfileView$$State();
    }

}
