/*
 * Gives Moxy the view state for ChangeCardPaymentOptionsPresenter. Every call returns a new
 * ChangeCardPaymentOptionsView$$State that holds view commands and replays them whenever the view
 * is attached again.
 */
package com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangeCardPaymentOptionsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeCardPaymentOptionsView$$State();
    }

}
