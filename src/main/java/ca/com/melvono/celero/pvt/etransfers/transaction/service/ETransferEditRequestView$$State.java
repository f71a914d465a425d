/*
 * Stands in for ETransferEditRequestView in its presenter: each of the four calls becomes a
 * command that is queued, forwarded to every attached view, and then marked applied. Every command
 * uses OneExecutionStateStrategy, so it is delivered once and then leaves the queue. Delivery
 * happens right away, or at the next attach if no view was there. The edit's outcome, success or
 * failure, therefore survives the screen being detached while the call runs.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ETransferEditRequestView$$State extends MvpViewState<ETransferEditRequestView>
    implements ETransferEditRequestView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queuing has to come before the attach check; in the reverse order, calls made while detached
    // would be dropped.
    viewCommands.beforeApply(command);

    // With no view, afterApply is skipped and the command waits in the queue.
    if (hasNotView()) return;

    for (ETransferEditRequestView view : views) {
      view.hideLoading();
    }

    // afterApply removes the applied command so it is not replayed on a later attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void onETransferEditRequestFailed(String message, ErrorObj errorObj) {
    OnETransferEditRequestFailedCommand command = new OnETransferEditRequestFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferEditRequestView view : views) {
      view.onETransferEditRequestFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onETransferEditRequestSuccess(ResponseObjectResult<ETransfersResponse> response) {
    // The response, which may be null, is held by reference in the command.
    OnETransferEditRequestSuccessCommand command = new OnETransferEditRequestSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferEditRequestView view : views) {
      view.onETransferEditRequestSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferEditRequestView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ETransferEditRequestView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferEditRequestView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnETransferEditRequestFailedCommand extends ViewCommand<ETransferEditRequestView> {
    public final String message;

    public final ErrorObj errorObj;

    OnETransferEditRequestFailedCommand(String message, ErrorObj errorObj) {
      // message and errorObj are fixed at the time of the call and replayed unchanged.
      super("onETransferEditRequestFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransferEditRequestView mvpView) {
      mvpView.onETransferEditRequestFailed(message, errorObj);
    }
  }

  public class OnETransferEditRequestSuccessCommand extends ViewCommand<ETransferEditRequestView> {
    public final ResponseObjectResult<ETransfersResponse> response;

    OnETransferEditRequestSuccessCommand(ResponseObjectResult<ETransfersResponse> response) {
      super("onETransferEditRequestSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransferEditRequestView mvpView) {
      mvpView.onETransferEditRequestSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransferEditRequestView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferEditRequestView mvpView) {
      // apply calls the same method a live call uses, so replayed and direct calls look alike to
      // the view.
      mvpView.showLoading();
    }
  }

}
