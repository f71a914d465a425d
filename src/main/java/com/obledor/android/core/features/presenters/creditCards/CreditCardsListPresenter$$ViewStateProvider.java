/*
 * Supplies Moxy with the view state for CreditCardsListPresenter. Each getViewState call returns a
 * fresh CreditCardsListView$$State for holding and replaying view commands.
 */
package com.obledor.android.core.features.presenters.creditCards;

import com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreditCardsListPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreditCardsListView$$State();
    }

}
