/*
 * Stands between the presenter and the attached PDFCustomDocumentsView instances. Each view method
 * wraps its arguments in a ViewCommand, records it with viewCommands, forwards the call to every
 * attached view, and then marks the command as applied. When no view is attached, the command is
 * recorded but not applied, so Moxy can replay it once a view attaches. All four commands use
 * OneExecutionStateStrategy.
 */
package ca.com.melvono.celero.components.bottomMenu.pdfCustom;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PDFCustomDocumentsView$$State extends MvpViewState<PDFCustomDocumentsView> implements PDFCustomDocumentsView {
  @Override
  public void hideLoading() {
    PDFCustomDocumentsView$$State.HideLoadingCommand hideLoadingCommand = new PDFCustomDocumentsView$$State.HideLoadingCommand();
    // beforeApply runs before the view check, so the command stays queued even when no view is
    // attached.
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, which leaves the command pending for the next view that
    // attaches.
    if (hasNotView()) return;

    for(PDFCustomDocumentsView view: views) {
      view.hideLoading();
    }

    // afterApply runs only after every view has received the call. Under OneExecutionStateStrategy
    // this drops the command, so it is not replayed.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj errorObj) {
    PDFCustomDocumentsView$$State.OnGenerateDocumentDetailsPdfFailedCommand onGenerateDocumentDetailsPdfFailedCommand = new PDFCustomDocumentsView$$State.OnGenerateDocumentDetailsPdfFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGenerateDocumentDetailsPdfFailedCommand);

    if (hasNotView()) return;

    for(PDFCustomDocumentsView view: views) {
      view.onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGenerateDocumentDetailsPdfFailedCommand);
  }

  @Override
  public void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response) {
    // The response is held in the command until it is applied, so the whole response body stays in
    // memory while no view is attached.
    PDFCustomDocumentsView$$State.OnGenerateDocumentDetailsPdfSuccessCommand onGenerateDocumentDetailsPdfSuccessCommand = new PDFCustomDocumentsView$$State.OnGenerateDocumentDetailsPdfSuccessCommand(response);
    viewCommands.beforeApply(onGenerateDocumentDetailsPdfSuccessCommand);

    if (hasNotView()) return;

    for(PDFCustomDocumentsView view: views) {
      view.onGenerateDocumentDetailsPdfSuccess(response);
    }

    viewCommands.afterApply(onGenerateDocumentDetailsPdfSuccessCommand);
  }

  @Override
  public void showLoading() {
    PDFCustomDocumentsView$$State.ShowLoadingCommand showLoadingCommand = new PDFCustomDocumentsView$$State.ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(PDFCustomDocumentsView view: views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<PDFCustomDocumentsView> {
    HideLoadingCommand() {
      // The name "hideLoading" is the command's tag, and OneExecutionStateStrategy delivers it to
      // a view at most once.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PDFCustomDocumentsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGenerateDocumentDetailsPdfFailedCommand extends ViewCommand<PDFCustomDocumentsView> {
    /**
     * These final fields keep the arguments, so a later replay calls the view with the same
     * values.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGenerateDocumentDetailsPdfFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGenerateDocumentDetailsPdfFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PDFCustomDocumentsView mvpView) {
      mvpView.onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
    }
  }

  public class OnGenerateDocumentDetailsPdfSuccessCommand extends ViewCommand<PDFCustomDocumentsView> {
    public final ResponseBase64 response;

    OnGenerateDocumentDetailsPdfSuccessCommand(ResponseBase64 response) {
      super("onGenerateDocumentDetailsPdfSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(PDFCustomDocumentsView mvpView) {
      mvpView.onGenerateDocumentDetailsPdfSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<PDFCustomDocumentsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PDFCustomDocumentsView mvpView) {
      mvpView.showLoading();
    }
  }
}
