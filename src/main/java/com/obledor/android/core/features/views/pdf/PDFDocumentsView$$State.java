/*
 * Relays results and loading state from a presenter to every attached PDF document screen, and
 * keeps a queue so that a screen attaching later still gets calls it missed. Each public method
 * wraps its arguments in a command and passes it to viewCommands.beforeApply. If no view is
 * attached it stops there; otherwise it calls the same method on each attached view and passes the
 * command to afterApply. Each command stores the call's arguments in final fields and replays them
 * through apply. Every command uses OneExecutionStateStrategy, so a queued command is delivered
 * once and then removed, not replayed on each reattach.
 */
package com.obledor.android.core.features.views.pdf;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PDFDocumentsView$$State extends MvpViewState<PDFDocumentsView> implements PDFDocumentsView {

  /**
   * A new command is built on every call, so two hideLoading calls made while no view is attached
   * queue as two separate commands.
   */
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Queueing must come before the view check; if it came after, a call made with no view
    // attached would be lost instead of replayed when a view attaches.
    viewCommands.beforeApply(hideLoadingCommand);

    // With no view attached the method returns here and afterApply is skipped, so the command
    // stays queued until a view attaches.
    if (hasNotView()) return;

    // Every attached view is called, so with two screens attached both receive hideLoading.
    for(PDFDocumentsView view : views) {
      view.hideLoading();
    }

    // Runs only after all views were called; under the one-execution strategy this drops the
    // command so a view attaching later does not get it again.
    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * The message and error object are captured in the command, so a view attaching after the
   * failure receives exactly these values.
   */
  public void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj error) {
    OnGenerateDocumentDetailsPdfFailedCommand onGenerateDocumentDetailsPdfFailedCommand = new OnGenerateDocumentDetailsPdfFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onGenerateDocumentDetailsPdfFailedCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.onGenerateDocumentDetailsPdfFailed(errorMessage, error);
    }

    viewCommands.afterApply(onGenerateDocumentDetailsPdfFailedCommand);
  }

  /**
   * The response is held by the queued command until it is delivered, so it stays reachable for as
   * long as no view is attached.
   */
  public void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response) {
    OnGenerateDocumentDetailsPdfSuccessCommand onGenerateDocumentDetailsPdfSuccessCommand = new OnGenerateDocumentDetailsPdfSuccessCommand(response);
    viewCommands.beforeApply(onGenerateDocumentDetailsPdfSuccessCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.onGenerateDocumentDetailsPdfSuccess(response);
    }

    viewCommands.afterApply(onGenerateDocumentDetailsPdfSuccessCommand);
  }

  /**
   * Follows the same order as the details failure: queue, check for a view, deliver to each view,
   * then release the command.
   */
  public void onGenerateDocumentOperationPdfFailed(String errorMessage, ErrorObj error) {
    OnGenerateDocumentOperationPdfFailedCommand onGenerateDocumentOperationPdfFailedCommand = new OnGenerateDocumentOperationPdfFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onGenerateDocumentOperationPdfFailedCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.onGenerateDocumentOperationPdfFailed(errorMessage, error);
    }

    viewCommands.afterApply(onGenerateDocumentOperationPdfFailedCommand);
  }

  /**
   * The success and failure calls for operation PDFs queue as separate commands, so both can be
   * pending at once if neither was delivered.
   */
  public void onGenerateDocumentOperationPdfSuccess(ResponseBase64 response) {
    OnGenerateDocumentOperationPdfSuccessCommand onGenerateDocumentOperationPdfSuccessCommand = new OnGenerateDocumentOperationPdfSuccessCommand(response);
    viewCommands.beforeApply(onGenerateDocumentOperationPdfSuccessCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.onGenerateDocumentOperationPdfSuccess(response);
    }

    viewCommands.afterApply(onGenerateDocumentOperationPdfSuccessCommand);
  }

  /**
   * The message and error object travel unchanged to each view, both directly and through the
   * queued command.
   */
  public void onGenerateDocumentTransactionsPdfFailed(String errorMessage, ErrorObj error) {
    OnGenerateDocumentTransactionsPdfFailedCommand onGenerateDocumentTransactionsPdfFailedCommand = new OnGenerateDocumentTransactionsPdfFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onGenerateDocumentTransactionsPdfFailedCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.onGenerateDocumentTransactionsPdfFailed(errorMessage, error);
    }

    viewCommands.afterApply(onGenerateDocumentTransactionsPdfFailedCommand);
  }

  /**
   * The response passes to every attached view as the same object instance.
   */
  public void onGenerateDocumentTransactionsPdfSuccess(ResponseBase64 response) {
    OnGenerateDocumentTransactionsPdfSuccessCommand onGenerateDocumentTransactionsPdfSuccessCommand = new OnGenerateDocumentTransactionsPdfSuccessCommand(response);
    viewCommands.beforeApply(onGenerateDocumentTransactionsPdfSuccessCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.onGenerateDocumentTransactionsPdfSuccess(response);
    }

    viewCommands.afterApply(onGenerateDocumentTransactionsPdfSuccessCommand);
  }

  /**
   * Shown and hidden loading states queue in call order; a view attaching late replays showLoading
   * and hideLoading in the order they were made.
   */
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(PDFDocumentsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * The name given to super matches the view method it replays, and the strategy class controls
   * how the queue keeps the command.
   */
  public class HideLoadingCommand extends ViewCommand<PDFDocumentsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      // Called for one view at a time when this command is taken from the queue.
      mvpView.hideLoading();
    }
  }

  /**
   * The fields are public and final, so the arguments cannot be replaced once queued; the field is
   * named errorObj, while the constructor parameter is named error.
   */
  public class OnGenerateDocumentDetailsPdfFailedCommand extends ViewCommand<PDFDocumentsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGenerateDocumentDetailsPdfFailedCommand(String errorMessage, ErrorObj error) {
      // The super call and the first assignment share this line; both fields are final and must be
      // set in this constructor.
      super("onGenerateDocumentDetailsPdfFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      // Replays the stored pair with the same argument order as the original call.
      mvpView.onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
    }
  }

  /**
   * Keeps the response from the details PDF call until the command is applied.
   */
  public class OnGenerateDocumentDetailsPdfSuccessCommand extends ViewCommand<PDFDocumentsView> {
    public final ResponseBase64 response;

    OnGenerateDocumentDetailsPdfSuccessCommand(ResponseBase64 response) {
      super("onGenerateDocumentDetailsPdfSuccess", OneExecutionStateStrategy.class);this.response = response;

    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      mvpView.onGenerateDocumentDetailsPdfSuccess(response);
    }
  }

  /**
   * Same structure as the details failure command, under the name of the operation PDF method.
   */
  public class OnGenerateDocumentOperationPdfFailedCommand extends ViewCommand<PDFDocumentsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGenerateDocumentOperationPdfFailedCommand(String errorMessage, ErrorObj error) {
      super("onGenerateDocumentOperationPdfFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      mvpView.onGenerateDocumentOperationPdfFailed(errorMessage, errorObj);
    }
  }

  /**
   * Holds the operation PDF response for replay on a view that attaches while it is queued.
   */
  public class OnGenerateDocumentOperationPdfSuccessCommand extends ViewCommand<PDFDocumentsView> {
    public final ResponseBase64 response;

    OnGenerateDocumentOperationPdfSuccessCommand(ResponseBase64 response) {
      super("onGenerateDocumentOperationPdfSuccess", OneExecutionStateStrategy.class);this.response = response;

    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      mvpView.onGenerateDocumentOperationPdfSuccess(response);
    }
  }

  /**
   * Carries the transactions PDF failure arguments in final fields for replay.
   */
  public class OnGenerateDocumentTransactionsPdfFailedCommand extends ViewCommand<PDFDocumentsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGenerateDocumentTransactionsPdfFailedCommand(String errorMessage, ErrorObj error) {
      super("onGenerateDocumentTransactionsPdfFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      mvpView.onGenerateDocumentTransactionsPdfFailed(errorMessage, errorObj);
    }
  }

  /**
   * Holds the transactions PDF response until it is applied to a view.
   */
  public class OnGenerateDocumentTransactionsPdfSuccessCommand extends ViewCommand<PDFDocumentsView> {
    public final ResponseBase64 response;

    OnGenerateDocumentTransactionsPdfSuccessCommand(ResponseBase64 response) {
      super("onGenerateDocumentTransactionsPdfSuccess", OneExecutionStateStrategy.class);this.response = response;

    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      mvpView.onGenerateDocumentTransactionsPdfSuccess(response);
    }
  }

  /**
   * Carries no data; applying it only tells the view to show its loading state.
   */
  public class ShowLoadingCommand extends ViewCommand<PDFDocumentsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PDFDocumentsView mvpView) {
      mvpView.showLoading();
    }
  }
}
