package ca.com.melvono.celero.pvt.etransfers.request;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ETransfersRequestView$$State on each call, so states are not shared between
 * presenters.
 */
public class ETransfersRequestPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ETransfersRequestView$$State();
    }
}
