/*
 * Supplies the view state for IsAutodepositContactPresenter. Each getViewState call returns a new
 * IsAutodepositContactView$$State.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter;

import ca.com.melvono.celero.pvt.etransfers.sendMoney.view.IsAutodepositContactView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class IsAutodepositContactPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new IsAutodepositContactView$$State();
  }
}
