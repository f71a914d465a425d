package ca.com.melvono.celero.newbase.pvt.more.pfm.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new GetPfmWidgetView$$State on each call, so states are not shared between
 * presenters.
 */
public class GetPfmWidgetPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetPfmWidgetView$$State();
    }
}
