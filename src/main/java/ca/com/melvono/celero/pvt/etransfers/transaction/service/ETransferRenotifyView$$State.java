/*
 * Moxy view state for the renotify screen, built by ETransferRenotifyPresenter$$ViewStateProvider:
 * every view method turns its call into a command, queues it, forwards it to each attached view
 * and marks it applied. All four commands use OneExecutionStateStrategy, so a call made while
 * detached is delivered once at the next attach, and one already delivered is not repeated.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ETransferRenotifyView$$State extends MvpViewState<ETransferRenotifyView>
    implements ETransferRenotifyView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // The command is queued before the view check, so the call is not lost when no view is
    // attached.
    viewCommands.beforeApply(command);

    // Returning early skips afterApply, leaving the command queued for delivery on attach.
    if (hasNotView()) return;

    for (ETransferRenotifyView view : views) {
      view.hideLoading();
    }

    // Marks the command delivered, which under its strategy removes it from the queue.
    viewCommands.afterApply(command);
  }

  @Override
  public void onPostETransferRenotifyFailed(String message, ErrorObj errorObj) {
    OnPostETransferRenotifyFailedCommand command = new OnPostETransferRenotifyFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferRenotifyView view : views) {
      view.onPostETransferRenotifyFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onPostETransferRenotifySuccess(ResponseObjectResultDefault response) {
    // The command holds a reference to the default result object until it runs.
    OnPostETransferRenotifySuccessCommand command = new OnPostETransferRenotifySuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferRenotifyView view : views) {
      view.onPostETransferRenotifySuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransferRenotifyView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Command classes carry a call's arguments for a later replay; apply repeats the call on the
   * view it is given.
   */
  public class HideLoadingCommand extends ViewCommand<ETransferRenotifyView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferRenotifyView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnPostETransferRenotifyFailedCommand extends ViewCommand<ETransferRenotifyView> {
    public final String message;

    public final ErrorObj errorObj;

    OnPostETransferRenotifyFailedCommand(String message, ErrorObj errorObj) {
      // The first argument names the command in the queue; the second picks the strategy that
      // decides how long it stays.
      super("onPostETransferRenotifyFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransferRenotifyView mvpView) {
      mvpView.onPostETransferRenotifyFailed(message, errorObj);
    }
  }

  public class OnPostETransferRenotifySuccessCommand extends ViewCommand<ETransferRenotifyView> {
    /**
     * Public final fields keep the arguments captured when the command was made.
     */
    public final ResponseObjectResultDefault response;

    OnPostETransferRenotifySuccessCommand(ResponseObjectResultDefault response) {
      super("onPostETransferRenotifySuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransferRenotifyView mvpView) {
      mvpView.onPostETransferRenotifySuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransferRenotifyView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferRenotifyView mvpView) {
      mvpView.showLoading();
    }
  }

}
