/*
 * Supplies the presenter's view state: each call to getViewState builds a new
 * FirstTimeLoginDelegateView$$State that queues and forwards view commands.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FirstTimeLoginDelegatePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FirstTimeLoginDelegateView$$State();
    }
}
