/*
 * Supplies Moxy with the view state for LoansAccountsListPresenter. Each call creates a fresh
 * LoansAccountsListView$$State, which keeps commands and replays them on attach.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoansAccountsListPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoansAccountsListView$$State();
    }

}
