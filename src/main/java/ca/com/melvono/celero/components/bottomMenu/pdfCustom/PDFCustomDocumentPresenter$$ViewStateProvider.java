/*
 * Gives Moxy a new PDFCustomDocumentsView$$State each time getViewState() is called, and the
 * presenter uses it as its view state.
 */
package ca.com.melvono.celero.components.bottomMenu.pdfCustom;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PDFCustomDocumentPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PDFCustomDocumentsView$$State();
  }
}
