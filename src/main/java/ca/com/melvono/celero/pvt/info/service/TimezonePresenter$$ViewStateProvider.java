/*
 * Hands Moxy the TimezoneView$$State that TimezonePresenter, marked InjectViewState, uses as its
 * view state.
 */
package ca.com.melvono.celero.pvt.info.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TimezonePresenter$$ViewStateProvider extends ViewStateProvider {
    public TimezonePresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TimezoneView$$State();
    }
}
