/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * PaymentsEntitiesView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.features.views.payments.PaymentsEntitiesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PaymentsEntitiesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentsEntitiesView$$State();
    }

}
