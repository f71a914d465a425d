package ca.com.melvono.celero.pvt.etransfers.accept.model;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ETransfersAcceptDeclineView$$State on each call, so states are not shared between presenters.
 */
public class AcceptDeclineETransferPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ETransfersAcceptDeclineView$$State();
    }
}
