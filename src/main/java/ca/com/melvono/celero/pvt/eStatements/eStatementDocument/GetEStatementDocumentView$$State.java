/*
 * Moxy view state that sits between GetEStatementDocumentPresenter and any attached
 * GetEStatementDocumentView. Each view method wraps its arguments in a command, hands it to the
 * command queue, and then calls the method on every attached view. Every command uses
 * OneExecutionStateStrategy, so it is applied once and is not replayed to a view that attaches
 * later. If no view is attached when a command is issued, it stays queued until one attaches.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementDocument;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetEStatementDocumentView$$State extends MvpViewState<ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView> implements ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Registering the command before delivery lets the strategy queue it. The early return below
    // then leaves it queued, so a view that attaches later still receives the hide call.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) { return;}

    for(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView view : views) {
      view.hideLoading();
    }

    // Once every attached view has run the call, afterApply lets the one-execution strategy drop
    // the command, so it is not repeated on the next attach.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetEStatementDocumentFailed(String errorMessage, ErrorObj errorObj) {
    // The message and error object are captured in the command so they can be delivered later if
    // no view is attached now.
    OnGetEStatementDocumentFailedCommand onGetEStatementDocumentFailedCommand = new OnGetEStatementDocumentFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetEStatementDocumentFailedCommand);

    if (hasNotView()) { return;}

    for(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView view : views) {
      view.onGetEStatementDocumentFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGetEStatementDocumentFailedCommand);
  }

  @Override
  public void onGetEStatementDocumentSuccess(String pdfFile) {
    // pdfFile is held in the command so that a view attaching after the request finished still
    // gets the document.
    OnGetEStatementDocumentSuccessCommand onGetEStatementDocumentSuccessCommand = new OnGetEStatementDocumentSuccessCommand(pdfFile);
    viewCommands.beforeApply(onGetEStatementDocumentSuccessCommand);

    if (hasNotView()) { return;}

    for(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView view : views) {
      view.onGetEStatementDocumentSuccess(pdfFile);
    }

    viewCommands.afterApply(onGetEStatementDocumentSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) { return;}

    for(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView> {
    HideLoadingCommand() {
      // The name string and strategy class passed here tie the command to one view method and to
      // the once-only queueing rule.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetEStatementDocumentFailedCommand extends ViewCommand<ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView> {
    /**
     * Public final fields expose the captured arguments to the queue and keep them from changing
     * before apply runs.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetEStatementDocumentFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetEStatementDocumentFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView mvpView) {
      mvpView.onGetEStatementDocumentFailed(errorMessage, errorObj);
    }
  }

  public class OnGetEStatementDocumentSuccessCommand extends ViewCommand<ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView> {
    public final String pdfFile;

    OnGetEStatementDocumentSuccessCommand(String pdfFile) {
      super("onGetEStatementDocumentSuccess", OneExecutionStateStrategy.class);
      this.pdfFile = pdfFile;
    }

    @Override
    public void apply(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView mvpView) {
      mvpView.onGetEStatementDocumentSuccess(pdfFile);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView mvpView) {
      mvpView.showLoading();
    }
  }
}
