/*
 * Returns a new UserCredentialView$$State on each call; this is the state object through which
 * UserCredentialPresenter reaches its views.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UserCredentialPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UserCredentialView$$State();
  }
}
