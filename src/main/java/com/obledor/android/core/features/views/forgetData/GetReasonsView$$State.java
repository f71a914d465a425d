/*
 * Forwards GetReasonsView calls from a presenter to every attached view and records each call as a
 * Moxy view command. Each public method wraps its arguments in a nested command, passes it to
 * viewCommands.beforeApply, calls the same method on all views, then calls afterApply. Every
 * command uses OneExecutionStateStrategy, so a call made while no view is attached is kept for the
 * next view, and a call that reached attached views is dropped.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GetReasonsView$$State extends MvpViewState<GetReasonsView> implements GetReasonsView {
  @Override
  public void hideLoading() {
    // The command is created before the view check so the queue records the call even when no view
    // is attached.
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    this.viewCommands.beforeApply(hideLoadingCommand);

    // With no view attached the method returns before afterApply, so the command stays queued and
    // is replayed through apply() when a view attaches.
    if (hasNotView()) {
      return;
    }
    for(GetReasonsView view : views) {
      view.hideLoading();
    }

    // Reached only after live delivery; under the one-execution strategy this removes the command,
    // so views that attach later do not receive it again.
    this.viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetReasonsFailed(String errorMessage, ErrorObj errorObj) {
    // Both arguments go into the command so a later replay passes the same message and error
    // object, including nulls.
    OnGetReasonsFailedCommand onGetReasonsFailedCommand = new OnGetReasonsFailedCommand(errorMessage,errorObj);
    this.viewCommands.beforeApply(onGetReasonsFailedCommand);

    if (hasNotView()) {
      return;
    }
    for(GetReasonsView view : views) {
      view.onGetReasonsFailed(errorMessage,errorObj);
    }

    this.viewCommands.afterApply(onGetReasonsFailedCommand);
  }

  @Override
  public void onGetReasonsSuccess(GetReasonsOutput getReasonsOutput) {
    OnGetReasonsSuccessCommand onGetReasonsSuccessCommand = new OnGetReasonsSuccessCommand(getReasonsOutput);
    this.viewCommands.beforeApply(onGetReasonsSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for(GetReasonsView view : views) {
      view.onGetReasonsSuccess(getReasonsOutput);
    }

    this.viewCommands.afterApply(onGetReasonsSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    this.viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for(GetReasonsView view : views) {
      view.showLoading();
    }

    this.viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<GetReasonsView> {
    HideLoadingCommand() {
      // The first argument is the command tag; the second names the strategy that beforeApply and
      // afterApply consult for this command.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GetReasonsView view) {
      view.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<GetReasonsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GetReasonsView view) {
      view.showLoading();
    }
  }

  /**
   * The public final fields keep the failure arguments unchanged while the command waits in the
   * queue.
   */
  public class OnGetReasonsFailedCommand extends ViewCommand<GetReasonsView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnGetReasonsFailedCommand(String errorMessage,ErrorObj errorObj) {
      super("onGetReasonsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(GetReasonsView view) {
      view.onGetReasonsFailed(errorMessage,errorObj);
    }
  }

  public class OnGetReasonsSuccessCommand extends ViewCommand<GetReasonsView> {
    public final GetReasonsOutput getReasonsOutput;

    /**
     * Only the reference is stored, so a replay passes the same output object that the live call
     * received.
     */
    OnGetReasonsSuccessCommand(GetReasonsOutput getReasonsOutput) {
      super("onGetReasonsSuccess", OneExecutionStateStrategy.class);
      this.getReasonsOutput = getReasonsOutput;
    }

    @Override
    public void apply(GetReasonsView view) {
      view.onGetReasonsSuccess(getReasonsOutput);
    }
  }
}
