/*
 * Forwards AlertCustomerDataView calls to attached views while keeping each call as a Moxy view
 * command. There are separate success and failure callbacks for the get request and the insert
 * request, plus the two loading toggles. Each public method builds its command, calls beforeApply,
 * forwards the call to every view if any is attached, and then calls afterApply. Under
 * OneExecutionStateStrategy a command survives only while no view has received it, so each pending
 * result reaches the next attached view once.
 */
package com.obledor.android.core.features.views.generalSettings;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AlertCustomerDataView$$State extends MvpViewState<AlertCustomerDataView> implements AlertCustomerDataView {
  @Override
  public void hideLoading() {
    // The loading commands carry no data; apply() only toggles the indicator on the view it is
    // given.
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    this.viewCommands.beforeApply(hideLoadingCommand);

    // If no view is attached the method exits before afterApply, leaving the command queued for
    // replay.
    if (hasNotView()) {
      return;
    }
    for(AlertCustomerDataView view : views) {
      view.hideLoading();
    }

    // afterApply runs only after every attached view was called; with the one-execution strategy
    // it removes the command.
    this.viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetAlertCustomerDataFailed(String errorMessage, ErrorObj error) {
    // The failure message and error object go into the command so a replay can repeat the exact
    // call.
    OnGetAlertCustomerDataFailedCommand onGetAlertCustomerDataFailedCommand = new OnGetAlertCustomerDataFailedCommand(errorMessage,error);
    this.viewCommands.beforeApply(onGetAlertCustomerDataFailedCommand);

    if (hasNotView()) {
      return;
    }
    for(AlertCustomerDataView view : views) {
      view.onGetAlertCustomerDataFailed(errorMessage,error);
    }

    this.viewCommands.afterApply(onGetAlertCustomerDataFailedCommand);
  }

  @Override
  public void onGetAlertCustomerDataSuccess(AlertCustomerDataOutput alertCustomerDataOutput) {
    // The fetched data is kept in the command until a view receives it, either here or on a later
    // replay.
    OnGetAlertCustomerDataSuccessCommand onGetAlertCustomerDataSuccessCommand = new OnGetAlertCustomerDataSuccessCommand(alertCustomerDataOutput);
    this.viewCommands.beforeApply(onGetAlertCustomerDataSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for(AlertCustomerDataView view : views) {
      view.onGetAlertCustomerDataSuccess(alertCustomerDataOutput);
    }

    this.viewCommands.afterApply(onGetAlertCustomerDataSuccessCommand);
  }

  @Override
  public void onInsertAlertCustomerDataFailed(String errorMessage, ErrorObj error) {
    // The insert failure uses its own command type, so it stays separate from a pending get
    // failure.
    OnInsertAlertCustomerDataFailedCommand onInsertAlertCustomerDataFailedCommand = new OnInsertAlertCustomerDataFailedCommand(errorMessage,error);
    this.viewCommands.beforeApply(onInsertAlertCustomerDataFailedCommand);

    if (hasNotView()) {
      return;
    }
    for(AlertCustomerDataView view : views) {
      view.onInsertAlertCustomerDataFailed(errorMessage,error);
    }

    this.viewCommands.afterApply(onInsertAlertCustomerDataFailedCommand);
  }

  @Override
  public void onInsertAlertCustomerDataSuccess(GenericOutput genericOutput) {
    // The insert result is a GenericOutput, not the AlertCustomerDataOutput returned by the get
    // request.
    OnInsertAlertCustomerDataSuccessCommand onInsertAlertCustomerDataSuccessCommand = new OnInsertAlertCustomerDataSuccessCommand(genericOutput);
    this.viewCommands.beforeApply(onInsertAlertCustomerDataSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for(AlertCustomerDataView view : views) {
      view.onInsertAlertCustomerDataSuccess(genericOutput);
    }

    // Drops the insert-success command after delivery so a reattached view does not handle the
    // same result twice.
    this.viewCommands.afterApply(onInsertAlertCustomerDataSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    this.viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for(AlertCustomerDataView view : views) {
      view.showLoading();
    }

    this.viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<AlertCustomerDataView> {
    HideLoadingCommand() {
      // Each command passes its own method name as the tag, together with the one-execution
      // strategy class.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AlertCustomerDataView view) {
      view.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<AlertCustomerDataView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AlertCustomerDataView view) {
      view.showLoading();
    }
  }

  /**
   * The public final fields hold the get-failure arguments while the command waits, and apply()
   * passes them back unchanged.
   */
  public class OnGetAlertCustomerDataFailedCommand extends ViewCommand<AlertCustomerDataView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnGetAlertCustomerDataFailedCommand(String errorMessage,ErrorObj errorObj) {
      super("onGetAlertCustomerDataFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(AlertCustomerDataView view) {
      view.onGetAlertCustomerDataFailed(errorMessage,errorObj);
    }
  }

  /**
   * apply() returns the stored get result to whichever view it is given, whether the call is live
   * or replayed.
   */
  public class OnGetAlertCustomerDataSuccessCommand extends ViewCommand<AlertCustomerDataView> {
    public final AlertCustomerDataOutput alertCustomerDataOutput;

    OnGetAlertCustomerDataSuccessCommand(AlertCustomerDataOutput alertCustomerDataOutput) {
      super("onGetAlertCustomerDataSuccess", OneExecutionStateStrategy.class);
      this.alertCustomerDataOutput = alertCustomerDataOutput;
    }

    @Override
    public void apply(AlertCustomerDataView view) {
      view.onGetAlertCustomerDataSuccess(alertCustomerDataOutput);
    }
  }

  /**
   * Stores the insert-failure arguments under the same field names as the get-failure command.
   */
  public class OnInsertAlertCustomerDataFailedCommand extends ViewCommand<AlertCustomerDataView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnInsertAlertCustomerDataFailedCommand(String errorMessage,ErrorObj errorObj) {
      super("onInsertAlertCustomerDataFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(AlertCustomerDataView view) {
      view.onInsertAlertCustomerDataFailed(errorMessage,errorObj);
    }
  }

  /**
   * apply() passes the stored GenericOutput to onInsertAlertCustomerDataSuccess on the view it is
   * given.
   */
  public class OnInsertAlertCustomerDataSuccessCommand extends ViewCommand<AlertCustomerDataView> {
    public final GenericOutput genericOutput;

    OnInsertAlertCustomerDataSuccessCommand(GenericOutput genericOutput) {
      super("onInsertAlertCustomerDataSuccess", OneExecutionStateStrategy.class);
      this.genericOutput = genericOutput;
    }

    @Override
    public void apply(AlertCustomerDataView view) {
      view.onInsertAlertCustomerDataSuccess(genericOutput);
    }
  }
}
