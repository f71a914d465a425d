/*
 * Sends the digital-documents presenter's loading signals and its results for listing, printing
 * and document types to attached views, and queues each one as a ViewCommand. Every interface
 * method follows one sequence: build the command, give it to beforeApply, return if no view is
 * attached, call the same method on each view, then call afterApply. A call made while detached
 * stays queued and is applied when a view attaches. OneExecutionStateStrategy drops each command
 * once it has been applied, so nothing is shown twice. There are three request kinds, each with a
 * success and a failure command, plus the two loading commands.
 */
package com.obledor.android.core.features.views.digitalDocuments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Depends on MvpViewState for views, viewCommands and hasNotView; every method below reads that
 * shared state and adds to the one queue.
 */
@SuppressWarnings("ParameterCanBeLocal") public class DigitalDocumentsView$$State extends MvpViewState<DigitalDocumentsView> implements DigitalDocumentsView {

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // Queued before the view check so the call survives while the screen has no view; it is
    // replayed once one attaches.
    viewCommands.beforeApply(showLoadingCommand);

    // No view means no loop and no afterApply, so the command stays in the queue for replay.
    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.showLoading();
    }
    // Removes the command under the one-execution strategy; without this call a view attaching
    // later would be shown the loading indicator again.
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onGetDigitalDocumentsSuccess(
      ResponseDigitalDocuments response) {
    // The document list response is held by reference until the command is applied, so the view
    // receives the presenter's object unchanged.
    OnGetDigitalDocumentsSuccessCommand onGetDigitalDocumentsSuccessCommand =
        new OnGetDigitalDocumentsSuccessCommand(response);
    viewCommands.beforeApply(onGetDigitalDocumentsSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.onGetDigitalDocumentsSuccess(response);
    }
    viewCommands.afterApply(onGetDigitalDocumentsSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onGetDigitalDocumentsFailed(
      String errorMessage, ErrorObj errorObj) {
    OnGetDigitalDocumentsFailedCommand onGetDigitalDocumentsFailedCommand =
        new OnGetDigitalDocumentsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetDigitalDocumentsFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.onGetDigitalDocumentsFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onGetDigitalDocumentsFailedCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onPrintDigitalDocumentSuccess(
      ResponseDocumentPrint response) {
    // A print result is queued independently of the list result; if both arrive while detached, a
    // view attaching later receives them in call order.
    OnPrintDigitalDocumentSuccessCommand onPrintDigitalDocumentSuccessCommand =
        new OnPrintDigitalDocumentSuccessCommand(response);
    viewCommands.beforeApply(onPrintDigitalDocumentSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.onPrintDigitalDocumentSuccess(response);
    }
    viewCommands.afterApply(onPrintDigitalDocumentSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onPrintDigitalDocumentFailed(
      String errorMessage, ErrorObj errorObj) {
    // Message and error object are stored unchecked, so null values pass through to the view as
    // they are.
    OnPrintDigitalDocumentFailedCommand onPrintDigitalDocumentFailedCommand =
        new OnPrintDigitalDocumentFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onPrintDigitalDocumentFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.onPrintDigitalDocumentFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onPrintDigitalDocumentFailedCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onDigitalDocumentTypesSuccess(
      ResponseDigitalDocumentTypes response) {
    // The document-type response follows the same queue, then loop, then afterApply sequence, and
    // shares the same queue with the list and print results.
    OnDigitalDocumentTypesSuccessCommand onDigitalDocumentTypesSuccessCommand =
        new OnDigitalDocumentTypesSuccessCommand(response);
    viewCommands.beforeApply(onDigitalDocumentTypesSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.onDigitalDocumentTypesSuccess(response);
    }
    viewCommands.afterApply(onDigitalDocumentTypesSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onDigitalDocumentTypesFailed(
      String errorMessage, ErrorObj errorObj) {
    // Failures use the same one-execution rule as successes, so an error is delivered once and is
    // not replayed after it has been shown.
    OnDigitalDocumentTypesFailedCommand onDigitalDocumentTypesFailedCommand =
        new OnDigitalDocumentTypesFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onDigitalDocumentTypesFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DigitalDocumentsView view : views) {
      view.onDigitalDocumentTypesFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onDigitalDocumentTypesFailedCommand);
  }

  /**
   * Each command's tag is the name of the view method it calls; the one-execution strategy appends
   * each command instead of replacing an earlier one with the same tag.
   */
  public class ShowLoadingCommand extends ViewCommand<DigitalDocumentsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      mvpView.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<DigitalDocumentsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetDigitalDocumentsSuccessCommand extends ViewCommand<DigitalDocumentsView> {
    /**
     * Public and final: fixed when the presenter makes the call and read only when apply runs.
     */
    public final ResponseDigitalDocuments response;

    OnGetDigitalDocumentsSuccessCommand(ResponseDigitalDocuments response) {
      super("onGetDigitalDocumentsSuccess", OneExecutionStateStrategy.class);
      this.response=response;
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      // Called during replay to a view attached after the call; live calls go through the loop in
      // onGetDigitalDocumentsSuccess instead.
      mvpView.onGetDigitalDocumentsSuccess(response);
    }
  }

  public class OnGetDigitalDocumentsFailedCommand extends ViewCommand<DigitalDocumentsView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnGetDigitalDocumentsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetDigitalDocumentsFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      mvpView.onGetDigitalDocumentsFailed(errorMessage, errorObj);
    }
  }

  public class OnPrintDigitalDocumentSuccessCommand extends ViewCommand<DigitalDocumentsView> {
    /**
     * Holds the print response passed to onPrintDigitalDocumentSuccess, even when the presenter
     * passes null.
     */
    public final ResponseDocumentPrint response;

    OnPrintDigitalDocumentSuccessCommand(ResponseDocumentPrint response) {
      super("onPrintDigitalDocumentSuccess", OneExecutionStateStrategy.class);
      this.response=response;
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      mvpView.onPrintDigitalDocumentSuccess(response);
    }
  }

  public class OnPrintDigitalDocumentFailedCommand extends ViewCommand<DigitalDocumentsView> {
    public final String errorMessage;
    /**
     * Both error fields are set together in the constructor and forwarded together, so a view
     * never gets one without the other.
     */
    public final ErrorObj errorObj;

    OnPrintDigitalDocumentFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onPrintDigitalDocumentFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      mvpView.onPrintDigitalDocumentFailed(errorMessage, errorObj);
    }
  }

  public class OnDigitalDocumentTypesSuccessCommand extends ViewCommand<DigitalDocumentsView> {
    /**
     * Stores the type list response until a view receives it, live or on replay.
     */
    public final ResponseDigitalDocumentTypes response;

    OnDigitalDocumentTypesSuccessCommand(ResponseDigitalDocumentTypes response) {
      super("onDigitalDocumentTypesSuccess", OneExecutionStateStrategy.class);
      this.response=response;
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      // Forwards to the same view method as the live path, so a view handles a replayed type list
      // the same way as a fresh one.
      mvpView.onDigitalDocumentTypesSuccess(response);
    }
  }

  public class OnDigitalDocumentTypesFailedCommand extends ViewCommand<DigitalDocumentsView> {
    public final String errorMessage;
    /**
     * Carried unchanged from the failed call to the view; nothing in this class reads or alters
     * it.
     */
    public final ErrorObj errorObj;

    OnDigitalDocumentTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onDigitalDocumentTypesFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DigitalDocumentsView mvpView) {
      mvpView.onDigitalDocumentTypesFailed(errorMessage, errorObj);
    }
  }
}
