/*
 * Hands Moxy a freshly built ETransferTransactionView$$State each time getViewState is called, so
 * no view state instance is reused.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ETransferTransactionPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ETransferTransactionView$$State();
  }
}
