/*
 * Gives Moxy a new SinView$$State on each call, to serve as SinPresenter's view state.
 */
package ca.com.melvono.celero.pvt.sin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SinPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SinView$$State();
    }
}
