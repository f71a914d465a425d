/*
 * Moxy view state for the add-contact screen. Each method queues a ViewCommand through beforeApply
 * and forwards the call to every attached view. It then calls afterApply, which lets
 * OneExecutionStateStrategy drop the command again. When no view is attached the early return
 * keeps the command queued, and it is replayed when a view attaches.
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
public class AddContactView$$State extends MvpViewState<AddContactView>
    implements AddContactView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queued before the hasNotView check, so the call is not lost while the view is detached.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, which is what keeps the command in the queue.
    if (hasNotView()) return;

    for (AddContactView view : views) {
      view.hideLoading();
    }

    // Removes the delivered command, so a later attach does not repeat it.
    viewCommands.afterApply(command);
  }

  @Override
  public void onAddETransferContactFailed(String message, ErrorObj errorObj) {
    OnAddETransferContactFailedCommand command = new OnAddETransferContactFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AddContactView view : views) {
      view.onAddETransferContactFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onAddETransferContactSuccess(ResponseObjectResultCredentials response) {
    // The response is captured in the command, so a replay delivers the same object as this call.
    OnAddETransferContactSuccessCommand command = new OnAddETransferContactSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AddContactView view : views) {
      view.onAddETransferContactSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AddContactView view : views) {
      view.showLoading();
    }

    // A delivered showLoading is dropped here, so a reattached view does not show loading again
    // from this call.
    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<AddContactView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AddContactView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnAddETransferContactFailedCommand extends ViewCommand<AddContactView> {
    /**
     * Public final fields keep the call's arguments for apply to replay.
     */
    public final String message;

    public final ErrorObj errorObj;

    OnAddETransferContactFailedCommand(String message, ErrorObj errorObj) {
      super("onAddETransferContactFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(AddContactView mvpView) {
      mvpView.onAddETransferContactFailed(message, errorObj);
    }
  }

  public class OnAddETransferContactSuccessCommand extends ViewCommand<AddContactView> {
    /**
     * Holds the response until apply passes it to a view.
     */
    public final ResponseObjectResultCredentials response;

    OnAddETransferContactSuccessCommand(ResponseObjectResultCredentials response) {
      super("onAddETransferContactSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(AddContactView mvpView) {
      mvpView.onAddETransferContactSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<AddContactView> {
    ShowLoadingCommand() {
      // Tagged with the method name, and the strategy decides how long the command stays queued.
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AddContactView mvpView) {
      mvpView.showLoading();
    }
  }

}
