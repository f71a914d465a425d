/*
 * Moxy view state for the delete-contact screen. Every method builds a ViewCommand, queues it with
 * beforeApply, and forwards the call to each attached view. It then calls afterApply, which
 * removes the command under OneExecutionStateStrategy. Only calls made while hasNotView() is true
 * stay queued, and they are replayed when a view attaches.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class DeleteContactView$$State extends MvpViewState<DeleteContactView>
    implements DeleteContactView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Must come before the hasNotView check, or a call made while detached would never reach the
    // view.
    viewCommands.beforeApply(command);

    // The early return skips afterApply, so the command stays queued for the next attached view.
    if (hasNotView()) return;

    for (DeleteContactView view : views) {
      view.hideLoading();
    }

    // Drops the command after delivery, so it is not replayed on the next attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void onDeleteETransferContactFailed(String message, ErrorObj errorObj) {
    // The message and ErrorObj are captured so a replay shows the same error as the original call.
    OnDeleteETransferContactFailedCommand command = new OnDeleteETransferContactFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeleteContactView view : views) {
      view.onDeleteETransferContactFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onDeleteETransferContactSuccess(ResponseObjectResultCredentials response) {
    OnDeleteETransferContactSuccessCommand command = new OnDeleteETransferContactSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeleteContactView view : views) {
      view.onDeleteETransferContactSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    // showLoading and hideLoading calls queued while detached are replayed in call order, so the
    // last one decides the final loading state.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeleteContactView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<DeleteContactView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DeleteContactView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnDeleteETransferContactFailedCommand extends ViewCommand<DeleteContactView> {
    /**
     * Public final fields hold the call's arguments for apply.
     */
    public final String message;

    public final ErrorObj errorObj;

    OnDeleteETransferContactFailedCommand(String message, ErrorObj errorObj) {
      super("onDeleteETransferContactFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(DeleteContactView mvpView) {
      mvpView.onDeleteETransferContactFailed(message, errorObj);
    }
  }

  public class OnDeleteETransferContactSuccessCommand extends ViewCommand<DeleteContactView> {
    /**
     * Holds the response until apply hands it to a view.
     */
    public final ResponseObjectResultCredentials response;

    OnDeleteETransferContactSuccessCommand(ResponseObjectResultCredentials response) {
      super("onDeleteETransferContactSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(DeleteContactView mvpView) {
      // Replay and live delivery call the same view method with the same argument.
      mvpView.onDeleteETransferContactSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<DeleteContactView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DeleteContactView mvpView) {
      mvpView.showLoading();
    }
  }

}
