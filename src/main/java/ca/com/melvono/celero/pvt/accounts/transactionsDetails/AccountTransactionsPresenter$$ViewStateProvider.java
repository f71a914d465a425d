/*
 * Gives Moxy a new AccountTransactionsView$$State whenever AccountTransactionsPresenter needs a
 * view state.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AccountTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AccountTransactionsView$$State();
  }
}
