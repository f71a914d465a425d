/*
 * Moxy view state for the accept/decline screen. Each interface method wraps its arguments in a
 * ViewCommand and passes it to viewCommands.beforeApply. It then forwards the call to every
 * attached view and finally calls afterApply. All six commands use OneExecutionStateStrategy,
 * which appends a command in beforeApply and removes it in afterApply. A command therefore stays
 * queued only when hasNotView() returns early, and it is run through its apply method when a view
 * attaches.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ETransfersAcceptDeclineView$$State extends MvpViewState<ETransfersAcceptDeclineView>
    implements ETransfersAcceptDeclineView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // beforeApply has to come before the hasNotView check, so the command is queued even when no
    // view is attached.
    viewCommands.beforeApply(command);

    // With no view attached the method returns here and skips afterApply, so the command stays in
    // the queue for replay.
    if (hasNotView()) return;

    for (ETransfersAcceptDeclineView view : views) {
      view.hideLoading();
    }

    // afterApply lets OneExecutionStateStrategy drop the command again, so a call that already
    // reached the views is not replayed on the next attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void onAcceptEtransferFailed(String errorMessage, ErrorObj errorObj) {
    // The error message and ErrorObj are captured in the command, so a later replay delivers the
    // same values as this call.
    OnAcceptEtransferFailedCommand command = new OnAcceptEtransferFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersAcceptDeclineView view : views) {
      view.onAcceptEtransferFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onAcceptEtransferSuccess(ResponseObjectResultDefault acceptETransferResult) {
    OnAcceptEtransferSuccessCommand command = new OnAcceptEtransferSuccessCommand(acceptETransferResult);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersAcceptDeclineView view : views) {
      view.onAcceptEtransferSuccess(acceptETransferResult);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onDeclineEtransferFailed(String errorMessage, ErrorObj errorObj) {
    OnDeclineEtransferFailedCommand command = new OnDeclineEtransferFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersAcceptDeclineView view : views) {
      view.onDeclineEtransferFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onDeclineEtransferSuccess(ResponseObjectResultDefault declineETransferResult) {
    OnDeclineEtransferSuccessCommand command = new OnDeclineEtransferSuccessCommand(declineETransferResult);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersAcceptDeclineView view : views) {
      view.onDeclineEtransferSuccess(declineETransferResult);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    // If showLoading and then hideLoading are called while detached, both commands stay queued and
    // are replayed in call order, so the view ends with loading hidden.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersAcceptDeclineView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ETransfersAcceptDeclineView> {
    HideLoadingCommand() {
      // The first argument tags the command with its method name, and the strategy class decides
      // how long the command stays in the queue.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransfersAcceptDeclineView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnAcceptEtransferFailedCommand extends ViewCommand<ETransfersAcceptDeclineView> {
    /**
     * Public final fields hold the values passed to the call until apply replays them.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnAcceptEtransferFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onAcceptEtransferFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransfersAcceptDeclineView mvpView) {
      mvpView.onAcceptEtransferFailed(errorMessage, errorObj);
    }
  }

  public class OnAcceptEtransferSuccessCommand extends ViewCommand<ETransfersAcceptDeclineView> {
    /**
     * Holds the accept result until apply hands it to a view.
     */
    public final ResponseObjectResultDefault acceptETransferResult;

    OnAcceptEtransferSuccessCommand(ResponseObjectResultDefault acceptETransferResult) {
      super("onAcceptEtransferSuccess", OneExecutionStateStrategy.class);
      this.acceptETransferResult = acceptETransferResult;
    }

    @Override
    public void apply(ETransfersAcceptDeclineView mvpView) {
      mvpView.onAcceptEtransferSuccess(acceptETransferResult);
    }
  }

  public class OnDeclineEtransferFailedCommand extends ViewCommand<ETransfersAcceptDeclineView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnDeclineEtransferFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onDeclineEtransferFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransfersAcceptDeclineView mvpView) {
      mvpView.onDeclineEtransferFailed(errorMessage, errorObj);
    }
  }

  public class OnDeclineEtransferSuccessCommand extends ViewCommand<ETransfersAcceptDeclineView> {
    /**
     * Holds the decline result until apply hands it to a view.
     */
    public final ResponseObjectResultDefault declineETransferResult;

    OnDeclineEtransferSuccessCommand(ResponseObjectResultDefault declineETransferResult) {
      super("onDeclineEtransferSuccess", OneExecutionStateStrategy.class);
      this.declineETransferResult = declineETransferResult;
    }

    @Override
    public void apply(ETransfersAcceptDeclineView mvpView) {
      // Replay and live delivery call the same view method with the same argument.
      mvpView.onDeclineEtransferSuccess(declineETransferResult);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransfersAcceptDeclineView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransfersAcceptDeclineView mvpView) {
      mvpView.showLoading();
    }
  }

}
