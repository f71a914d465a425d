/*
 * Supplies the view state for SendMoneyPresenter. Every getViewState call returns a new
 * SendMoneyView$$State.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter;

import ca.com.melvono.celero.pvt.etransfers.sendMoney.view.SendMoneyView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SendMoneyPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SendMoneyView$$State();
  }
}
