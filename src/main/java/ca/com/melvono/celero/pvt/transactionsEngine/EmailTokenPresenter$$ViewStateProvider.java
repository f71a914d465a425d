/*
 * Supplies the view state for EmailTokenPresenter: each call returns a new EmailTokenView$$State,
 * which queues commands and forwards them to views.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Provides MvpViewState to a presenter
 */
public class EmailTokenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new EmailTokenView$$State();    }

}
