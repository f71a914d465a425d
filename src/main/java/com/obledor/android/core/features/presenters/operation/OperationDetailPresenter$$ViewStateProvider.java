/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * OperationDetailView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.features.views.operation.OperationDetailView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OperationDetailPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OperationDetailView$$State();
    }

}
