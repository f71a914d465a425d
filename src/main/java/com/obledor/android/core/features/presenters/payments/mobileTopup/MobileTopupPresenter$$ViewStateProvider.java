/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * MobileTopUpView$$State, so no two callers share one instance.
 */
package com.obledor.android.core.features.presenters.payments.mobileTopup;

import com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MobileTopupPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MobileTopUpView$$State();
    }

}
