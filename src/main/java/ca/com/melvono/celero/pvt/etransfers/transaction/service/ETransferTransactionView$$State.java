/*
 * Wraps each ETransferTransactionView call as a command, records it in viewCommands and applies it
 * to all attached views, so the presenter can call the view even while none is attached. A call
 * made with no view returns after recording, and the command then waits and is applied when a view
 * attaches. With OneExecutionStateStrategy on all four commands, a delivered command is removed,
 * so the list or error is not shown again on a later attach.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.objects.etransfer.TransactionResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ETransferTransactionView$$State extends MvpViewState<ETransferTransactionView> implements ETransferTransactionView {

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // beforeApply must come first: if it ran after the hasNotView return, calls made while
    // detached would be lost.
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, which is what keeps the command pending for a view that
    // attaches later.
    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionView view : views) {
      view.hideLoading();
    }

    // Once every attached view has run hideLoading, afterApply lets the one-execution strategy
    // discard it.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetETransferTransactionFailed(String errorMessage, ErrorObj errorObj) {
    OnGetETransferTransactionFailedCommand onGetETransferTransactionFailedCommand = new OnGetETransferTransactionFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetETransferTransactionFailedCommand);

    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionView view : views) {
      view.onGetETransferTransactionFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGetETransferTransactionFailedCommand);
  }

  @Override
  public void onGetETransferTransactionSuccess(List<TransactionResponse> response) {
    OnGetETransferTransactionSuccessCommand onGetETransferTransactionSuccessCommand = new OnGetETransferTransactionSuccessCommand(response);
    viewCommands.beforeApply(onGetETransferTransactionSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionView view : views) {
      view.onGetETransferTransactionSuccess(response);
    }

    viewCommands.afterApply(onGetETransferTransactionSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<ETransferTransactionView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferTransactionView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetETransferTransactionFailedCommand extends ViewCommand<ETransferTransactionView> {
    /**
     * Stored on the command so the failure can be applied with identical arguments when a view
     * attaches later.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetETransferTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetETransferTransactionFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransferTransactionView mvpView) {
      mvpView.onGetETransferTransactionFailed(errorMessage, errorObj);
    }
  }

  public class OnGetETransferTransactionSuccessCommand extends ViewCommand<ETransferTransactionView> {
    /**
     * The list reference is kept as given; the command holds it until it is applied.
     */
    public final List<TransactionResponse> response;

    OnGetETransferTransactionSuccessCommand(List<TransactionResponse> response) {
      super("onGetETransferTransactionSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransferTransactionView mvpView) {
      mvpView.onGetETransferTransactionSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransferTransactionView> {
    ShowLoadingCommand() {
      // The showLoading tag and strategy class are passed to ViewCommand, matching the other
      // commands here.
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferTransactionView mvpView) {
      mvpView.showLoading();
    }
  }
}
