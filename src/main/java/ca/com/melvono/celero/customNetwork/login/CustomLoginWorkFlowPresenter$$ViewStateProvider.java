/*
 * Moxy view-state provider that gives the presenter a new command-recording state object for its
 * view each time it is asked.
 */
package ca.com.melvono.celero.customNetwork.login;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomLoginWorkFlowPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomLoginWorkFlowPresenter$CustomLoginWorkFlowView$$State();
    }
}
