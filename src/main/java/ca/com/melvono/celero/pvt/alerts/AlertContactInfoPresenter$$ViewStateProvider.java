/*
 * Gives Moxy a new AlertContactInfoView$$State whenever AlertContactInfoPresenter needs a view
 * state.
 */
package ca.com.melvono.celero.pvt.alerts;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AlertContactInfoPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AlertContactInfoView$$State();
  }
}
