package ca.com.melvono.celero.pvt.transactionRules;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new TransactionRulesView$$State on each call, so states are not shared between
 * presenters.
 */
public class TransactionRulesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TransactionRulesView$$State();
    }
}
