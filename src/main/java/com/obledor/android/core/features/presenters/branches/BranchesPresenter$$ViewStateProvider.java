/*
 * Supplies Moxy with a new BranchesView$$State for the branches presenter, holding the commands
 * sent to its view.
 */
package com.obledor.android.core.features.presenters.branches;

import com.obledor.android.core.features.views.branches.BranchesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BranchesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BranchesView$$State();
    }

}
