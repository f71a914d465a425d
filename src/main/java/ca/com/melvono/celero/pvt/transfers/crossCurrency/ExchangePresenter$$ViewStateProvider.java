/*
 * Returns a new ExchangeView$$State each time a view state is requested for ExchangePresenter.
 */
package ca.com.melvono.celero.pvt.transfers.crossCurrency;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExchangePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExchangeView$$State();
    }
}
