/*
 * Supplies the view state for GetCardSettingsPresenter. Every call returns a new
 * GetCardSettingsView$$State, so no queued commands are shared between instances.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetCardSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetCardSettingsView$$State();
    }
}
