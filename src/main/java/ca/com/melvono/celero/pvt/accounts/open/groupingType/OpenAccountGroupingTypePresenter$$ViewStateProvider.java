/*
 * Supplies a fresh OpenAccountGroupingTypeView$$State each time Moxy asks for the presenter's view
 * state.
 */
package ca.com.melvono.celero.pvt.accounts.open.groupingType;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OpenAccountGroupingTypePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return  new OpenAccountGroupingTypeView$$State();
  }
}
