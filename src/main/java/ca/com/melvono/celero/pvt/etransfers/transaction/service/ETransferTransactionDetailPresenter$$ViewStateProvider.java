/*
 * Hands Moxy a freshly built ETransferTransactionDetailView$$State each time getViewState is
 * called, so no view state instance is reused.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ETransferTransactionDetailPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ETransferTransactionDetailView$$State();
  }
}
