/*
 * Supplies Moxy with the view state for the e-Transfers profile presenter by returning a new
 * ETransfersProfileView$$State on each request.
 */
package ca.com.melvono.celero.pvt.etransfers.profile;

import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ETransfersProfilePresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ETransfersProfileView$$State();
  }
}
