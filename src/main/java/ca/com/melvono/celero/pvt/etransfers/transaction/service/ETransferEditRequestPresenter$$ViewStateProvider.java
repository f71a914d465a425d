/*
 * Returns a new ETransferEditRequestView$$State on each call; this is the state object through
 * which ETransferEditRequestPresenter reaches its views.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ETransferEditRequestPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ETransferEditRequestView$$State();
  }
}
