package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters;

import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.DeleteContactView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new DeleteContactView$$State on each call, so states are not shared between presenters.
 */
public class DeleteContactPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeleteContactView$$State();
    }
}
