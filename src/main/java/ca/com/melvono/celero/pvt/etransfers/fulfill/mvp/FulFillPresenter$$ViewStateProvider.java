package ca.com.melvono.celero.pvt.etransfers.fulfill.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new FulfillView$$State on each call, so states are not shared between presenters.
 */
public class FulFillPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FulfillView$$State();
    }
}
