package ca.com.melvono.celero.pvt.branches;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ListAtmsBranchsView$$State on each call, so states are not shared between
 * presenters.
 */
public class ListAtmsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ListAtmsBranchsView$$State();
    }
}
