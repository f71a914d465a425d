/*
 * Provides Moxy with the view state for LoansPaymentsPlanPresenter. Each call returns a new
 * LoansPaymentsPlanView$$State that records commands sent to the view and replays them when it
 * attaches.
 */
package com.obledor.android.core.features.presenters.loansPaymentsPlan;

import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoansPaymentsPlanPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoansPaymentsPlanView$$State();
    }

}
