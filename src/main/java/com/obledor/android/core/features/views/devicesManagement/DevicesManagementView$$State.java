/*
 * Forwards the device-management presenter's results to attached views and records each call as a
 * ViewCommand, so it can be replayed to a view attached later. Each method builds its command,
 * queues it with beforeApply, and stops if there is no view. Otherwise it invokes the matching
 * method on every attached view and then calls afterApply. Because every command uses
 * OneExecutionStateStrategy, a command is removed from the queue once it has been applied.
 */
package com.obledor.android.core.features.views.devicesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and viewCommands queue come from MvpViewState; all methods here share that
 * one queue, so replay keeps the order of calls across loading, fetch and manage results.
 */
@SuppressWarnings("ParameterCanBeLocal") public class DevicesManagementView$$State extends MvpViewState<DevicesManagementView> implements DevicesManagementView {

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // Queuing first is what keeps the call when the screen is detached; moving this after the
    // hasNotView check would lose it.
    viewCommands.beforeApply(showLoadingCommand);

    // Returning here skips afterApply, so the command waits in the queue until a view attaches.
    if (hasNotView()) {
      return;
    }
    for (DevicesManagementView view : views) {
      view.showLoading();
    }
    // Reached only after every attached view has been called; here the one-execution strategy
    // removes the command from the queue.
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (DevicesManagementView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onGetDevicesSuccess(
      GetDevicesOutput getDevicesOutput) {
    OnGetDevicesSuccessCommand onGetDevicesSuccessCommand =
        new OnGetDevicesSuccessCommand(getDevicesOutput);
    viewCommands.beforeApply(onGetDevicesSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DevicesManagementView view : views) {
      view.onGetDevicesSuccess(getDevicesOutput);
    }
    viewCommands.afterApply(onGetDevicesSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onGetDevicesFailed(
      String errorMessage, ErrorObj errorObj) {
    OnGetDevicesFailedCommand onGetDevicesFailedCommand =
        new OnGetDevicesFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetDevicesFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DevicesManagementView view : views) {
      view.onGetDevicesFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onGetDevicesFailedCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onManageDevicesSuccess(
      GenericOutput genericOutput) {
    // A manage result is queued separately from the device list, so a view attaching after both
    // calls receives the list first and then the manage result.
    OnManageDevicesSuccessCommand onManageDevicesSuccessCommand =
        new OnManageDevicesSuccessCommand(genericOutput);
    viewCommands.beforeApply(onManageDevicesSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DevicesManagementView view : views) {
      view.onManageDevicesSuccess(genericOutput);
    }
    viewCommands.afterApply(onManageDevicesSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onManageDevicesFailed(
      String errorMessage, ErrorObj errorObj) {
    // Failure arguments are stored as passed, with no null check, and are sent to each view in
    // that form.
    OnManageDevicesFailedCommand onManageDevicesFailedCommand =
        new OnManageDevicesFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onManageDevicesFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DevicesManagementView view : views) {
      view.onManageDevicesFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onManageDevicesFailedCommand);
  }

  /**
   * Same tag and strategy as the other screens' loading commands, but typed to this view
   * interface.
   */
  public class ShowLoadingCommand extends ViewCommand<DevicesManagementView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(DevicesManagementView mvpView) {
      mvpView.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<DevicesManagementView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(DevicesManagementView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetDevicesSuccessCommand extends ViewCommand<DevicesManagementView> {
    /**
     * Final field, read by apply when the command is replayed to a view.
     */
    public final GetDevicesOutput getDevicesOutput;

    OnGetDevicesSuccessCommand(GetDevicesOutput getDevicesOutput) {
      super("onGetDevicesSuccess", OneExecutionStateStrategy.class);
      this.getDevicesOutput=getDevicesOutput;
    }

    /**
     * Replay entry point: restoring the queue to a newly attached view calls this instead of the
     * live loop.
     */
    @Override public void apply(DevicesManagementView mvpView) {
      mvpView.onGetDevicesSuccess(getDevicesOutput);
    }
  }

  public class OnGetDevicesFailedCommand extends ViewCommand<DevicesManagementView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnGetDevicesFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetDevicesFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DevicesManagementView mvpView) {
      mvpView.onGetDevicesFailed(errorMessage, errorObj);
    }
  }

  public class OnManageDevicesSuccessCommand extends ViewCommand<DevicesManagementView> {
    /**
     * Holds whatever GenericOutput the presenter passed; it is not inspected here.
     */
    public final GenericOutput genericOutput;

    OnManageDevicesSuccessCommand(GenericOutput genericOutput) {
      super("onManageDevicesSuccess", OneExecutionStateStrategy.class);
      this.genericOutput=genericOutput;
    }

    @Override public void apply(DevicesManagementView mvpView) {
      mvpView.onManageDevicesSuccess(genericOutput);
    }
  }

  public class OnManageDevicesFailedCommand extends ViewCommand<DevicesManagementView> {
    public final String errorMessage;
    /**
     * Stored only so apply can pass it on; it is not read anywhere else in this class.
     */
    public final ErrorObj errorObj;

    OnManageDevicesFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onManageDevicesFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DevicesManagementView mvpView) {
      mvpView.onManageDevicesFailed(errorMessage, errorObj);
    }
  }
}
