/*
 * Each call returns a new ValidateEmailView$$State, so no command queue is shared between the
 * presenters that Moxy asks it for.
 */
package ca.com.melvono.celero.pbc.validateContact.validateEmail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ValidateEmailPresenter$$ViewStateProvider  extends ViewStateProvider {

  
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
  	return new ValidateEmailView$$State();
  }
}
