/*
 * Gives Moxy a new UsernameView$$State on every request for UsernamePresenter's view state.
 */
package ca.com.melvono.celero.pvt.settings.username;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UsernamePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UsernameView$$State();
  }
}
