/*
 * Moxy view state for the outgoing-request screen: each of the four view methods wraps its
 * arguments in a command, queues it with viewCommands, forwards the call to every attached view
 * and then reports it applied. All commands use OneExecutionStateStrategy, so a call made with no
 * view attached waits in the queue and is delivered once, while one already delivered is dropped
 * rather than replayed on a later attach.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ETransferOutgoingRequestView$$State extends MvpViewState<ETransferOutgoingRequestView>
    implements ETransferOutgoingRequestView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    // With no view attached the method stops here, before afterApply, so the queued command stays
    // pending for the next attach.
    if (hasNotView()) return;

    // Several views can be attached at once; each gets the call.
    for (ETransferOutgoingRequestView view : views) {
      view.hideLoading();
    }

    // Tells the queue the command was delivered; under OneExecutionStateStrategy this removes it.
    viewCommands.afterApply(command);
  }

  @Override
  public void onETransferOutgoingRequestFailed(String message, ErrorObj errorObj) {
    // The command keeps the message and error object, so a replay after a later attach shows the
    // same failure.
    OnETransferOutgoingRequestFailedCommand command = new OnETransferOutgoingRequestFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferOutgoingRequestView view : views) {
      view.onETransferOutgoingRequestFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onETransferOutgoingRequestSuccess(ETransferOutgoingRequestOutput response) {
    // The command holds a reference to the response object itself until the command runs.
    OnETransferOutgoingRequestSuccessCommand command = new OnETransferOutgoingRequestSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferOutgoingRequestView view : views) {
      view.onETransferOutgoingRequestSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferOutgoingRequestView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ETransferOutgoingRequestView> {
    HideLoadingCommand() {
      // The name string identifies the command in the queue, and the strategy class decides when
      // it is kept or removed.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferOutgoingRequestView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnETransferOutgoingRequestFailedCommand extends ViewCommand<ETransferOutgoingRequestView> {
    public final String message;

    public final ErrorObj errorObj;

    OnETransferOutgoingRequestFailedCommand(String message, ErrorObj errorObj) {
      super("onETransferOutgoingRequestFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransferOutgoingRequestView mvpView) {
      mvpView.onETransferOutgoingRequestFailed(message, errorObj);
    }
  }

  public class OnETransferOutgoingRequestSuccessCommand extends ViewCommand<ETransferOutgoingRequestView> {
    public final ETransferOutgoingRequestOutput response;

    OnETransferOutgoingRequestSuccessCommand(ETransferOutgoingRequestOutput response) {
      super("onETransferOutgoingRequestSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransferOutgoingRequestView mvpView) {
      mvpView.onETransferOutgoingRequestSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransferOutgoingRequestView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferOutgoingRequestView mvpView) {
      mvpView.showLoading();
    }
  }

}
