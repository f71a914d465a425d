/*
 * Acts as the detail view for the presenter: each call is wrapped in a command object, recorded
 * through viewCommands, then applied to every attached view. When no view is attached the method
 * returns right after recording, leaving the command queued to be applied when a view attaches.
 * Every command here uses OneExecutionStateStrategy, so a result or loader toggle is delivered
 * once and then removed instead of being replayed on later attaches.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.objects.etransfer.TransactionDetailHistoryResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ETransferTransactionDetailView$$State extends MvpViewState<ETransferTransactionDetailView> implements ETransferTransactionDetailView {

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Recording happens before the view check so a call made while no view is attached is kept
    // rather than lost.
    viewCommands.beforeApply(hideLoadingCommand);

    // With no views the command stays queued and afterApply is skipped, so it is applied once a
    // view attaches.
    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionDetailView view : views) {
      view.hideLoading();
    }

    // afterApply lets the strategy drop the command now that the attached views have received it;
    // skipping it would replay hideLoading on the next attach.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetETransferTransactionDetailFailed(String errorMessage, ErrorObj errorObj) {
    OnGetETransferTransactionDetailFailedCommand onGetETransferTransactionDetailFailedCommand = new OnGetETransferTransactionDetailFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetETransferTransactionDetailFailedCommand);

    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionDetailView view : views) {
      view.onGetETransferTransactionDetailFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGetETransferTransactionDetailFailedCommand);
  }

  @Override
  public void onGetETransferTransactionDetailSuccess(List<TransactionDetailHistoryResponse> response) {
    OnGetETransferTransactionDetailSuccessCommand onGetETransferTransactionDetailSuccessCommand = new OnGetETransferTransactionDetailSuccessCommand(response);
    viewCommands.beforeApply(onGetETransferTransactionDetailSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionDetailView view : views) {
      view.onGetETransferTransactionDetailSuccess(response);
    }

    viewCommands.afterApply(onGetETransferTransactionDetailSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for(ETransferTransactionDetailView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Replayable form of hideLoading; the string is the command's tag and the class its queue
   * strategy.
   */
  public class HideLoadingCommand extends ViewCommand<ETransferTransactionDetailView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferTransactionDetailView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetETransferTransactionDetailFailedCommand extends ViewCommand<ETransferTransactionDetailView> {
    /**
     * The arguments are kept in final fields so a queued failure can be delivered later with the
     * same message and error object.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetETransferTransactionDetailFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetETransferTransactionDetailFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransferTransactionDetailView mvpView) {
      mvpView.onGetETransferTransactionDetailFailed(errorMessage, errorObj);
    }
  }

  public class OnGetETransferTransactionDetailSuccessCommand extends ViewCommand<ETransferTransactionDetailView> {
    /**
     * Holds the same list reference passed to onGetETransferTransactionSuccess, for delivery to a
     * view that attaches later.
     */
    public final List<TransactionDetailHistoryResponse> response;

    OnGetETransferTransactionDetailSuccessCommand(List<TransactionDetailHistoryResponse> response) {
      super("onGetETransferTransactionDetailSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransferTransactionDetailView mvpView) {
      mvpView.onGetETransferTransactionDetailSuccess(response);
    }
  }

  /**
   * Replayable form of showLoading, queued and dropped the same way as the other commands.
   */
  public class ShowLoadingCommand extends ViewCommand<ETransferTransactionDetailView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferTransactionDetailView mvpView) {
      mvpView.showLoading();
    }
  }
}
