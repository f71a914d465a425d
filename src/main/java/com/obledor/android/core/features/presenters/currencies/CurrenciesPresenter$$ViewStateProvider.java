/*
 * Supplies Moxy with the view state for CurrenciesPresenter. Every call returns a fresh
 * CurrenciesView$$State for keeping and replaying view commands.
 */
package com.obledor.android.core.features.presenters.currencies;

import com.obledor.android.core.features.views.currencies.CurrenciesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CurrenciesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CurrenciesView$$State();
    }

}
