/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * TransactionWorkflowView$$State, so no two callers ever share one instance.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TransactionWorkflowPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TransactionWorkflowView$$State();
    }

}
