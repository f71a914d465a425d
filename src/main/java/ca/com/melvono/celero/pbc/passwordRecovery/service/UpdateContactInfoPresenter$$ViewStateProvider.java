/*
 * Gives Moxy a fresh UpdateContactInfoView$$State as the view state of UpdateContactInfoPresenter,
 * so its view calls pass through that command queue.
 */
package ca.com.melvono.celero.pbc.passwordRecovery.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UpdateContactInfoPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UpdateContactInfoView$$State();
  }
}
