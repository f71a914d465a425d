/*
 * Gives Moxy a new OpenAccountIntendedView$$State each time it asks for the view state of the
 * intended-use presenter.
 */
package ca.com.melvono.celero.pvt.accounts.open.intended;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OpenAccountIntendedPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState<? extends MvpView> getViewState() {
        return new OpenAccountIntendedView$$State();
    }
}
