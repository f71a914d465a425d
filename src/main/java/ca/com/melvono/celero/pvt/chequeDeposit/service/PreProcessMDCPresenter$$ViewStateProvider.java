/*
 * Moxy uses the returned state as the object behind a presenter's getViewState, so presenter calls
 * land in its command queue.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies a new PreProcessMDCView$$State on every call.
 */
public class PreProcessMDCPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PreProcessMDCView$$State();
    }
}
