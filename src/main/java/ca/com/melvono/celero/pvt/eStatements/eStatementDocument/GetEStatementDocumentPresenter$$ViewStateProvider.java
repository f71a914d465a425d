/*
 * Supplies Moxy with a fresh GetEStatementDocumentView$$State whenever it needs a view state for
 * the document presenter.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementDocument;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

@SuppressWarnings("ALL")
public class GetEStatementDocumentPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GetEStatementDocumentView$$State();
  }
}
