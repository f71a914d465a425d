/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * UtilityPaymentsView$$State, so no two callers ever share one instance.
 */
package com.obledor.android.core.features.presenters.payments.utilityPayments;

import com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UtilityPaymentsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UtilityPaymentsView$$State();
    }

}
