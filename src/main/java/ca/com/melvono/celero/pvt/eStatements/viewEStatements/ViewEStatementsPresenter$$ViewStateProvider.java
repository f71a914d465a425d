package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ViewEStatementsView$$State on each call, so states are not shared between presenters.
 */
public class ViewEStatementsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ViewEStatementsView$$State();
    }
}
