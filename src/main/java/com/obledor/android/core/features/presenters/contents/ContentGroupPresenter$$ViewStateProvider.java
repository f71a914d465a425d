/*
 * Gives Moxy the view state for ContentGroupPresenter. Each getViewState call returns a new
 * ContentGroupView$$State that keeps commands for the attached view.
 */
package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.features.views.contents.ContentGroupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContentGroupPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContentGroupView$$State();
    }

}
