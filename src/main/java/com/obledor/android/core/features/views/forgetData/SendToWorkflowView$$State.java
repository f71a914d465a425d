/*
 * Records each SendToWorkflowView call as a command and forwards it to all attached views. Every
 * public method follows the same order: build the command, call beforeApply, return early if no
 * view is attached, loop over the views, then call afterApply. The nested commands replay the call
 * through apply(). Their OneExecutionStateStrategy keeps a command only until a view has received
 * it once.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SendToWorkflowView$$State extends MvpViewState<SendToWorkflowView> implements SendToWorkflowView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // beforeApply must run before the view check, or a call made while detached would never reach
    // a view that attaches later.
    this.viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, so the queued command waits for the next attached view.
    if (hasNotView()) {
      return;
    }
    for(SendToWorkflowView view : views) {
      view.hideLoading();
    }

    // Removes the command once live views have run it, which stops a second delivery when a view
    // reattaches.
    this.viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onSendToWorkflowFailed(String errorMessage, ErrorObj error) {
    // The parameter named error is stored in the command field errorObj, and apply() passes it
    // back in the same position.
    OnSendToWorkflowFailedCommand onSendToWorkflowFailedCommand = new OnSendToWorkflowFailedCommand(errorMessage,error);
    this.viewCommands.beforeApply(onSendToWorkflowFailedCommand);

    if (hasNotView()) {
      return;
    }
    for(SendToWorkflowView view : views) {
      view.onSendToWorkflowFailed(errorMessage,error);
    }

    this.viewCommands.afterApply(onSendToWorkflowFailedCommand);
  }

  @Override
  public void onSendToWorkflowSuccess(BaseTransactionOutput baseTransactionOutput) {
    // The success command holds the transaction output so a view that attaches later still
    // receives the result.
    OnSendToWorkflowSuccessCommand onSendToWorkflowSuccessCommand = new OnSendToWorkflowSuccessCommand(baseTransactionOutput);
    this.viewCommands.beforeApply(onSendToWorkflowSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for(SendToWorkflowView view : views) {
      view.onSendToWorkflowSuccess(baseTransactionOutput);
    }

    this.viewCommands.afterApply(onSendToWorkflowSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    this.viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for(SendToWorkflowView view : views) {
      view.showLoading();
    }

    this.viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<SendToWorkflowView> {
    HideLoadingCommand() {
      // The tag matches the view method's name, and the strategy class sets how long the command
      // stays queued.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SendToWorkflowView view) {
      view.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<SendToWorkflowView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SendToWorkflowView view) {
      view.showLoading();
    }
  }

  /**
   * Captures the message and error object so a replay calls onSendToWorkflowFailed with the same
   * arguments as the live call.
   */
  public class OnSendToWorkflowFailedCommand extends ViewCommand<SendToWorkflowView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnSendToWorkflowFailedCommand(String errorMessage,ErrorObj errorObj) {
      super("onSendToWorkflowFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(SendToWorkflowView view) {
      view.onSendToWorkflowFailed(errorMessage,errorObj);
    }
  }

  public class OnSendToWorkflowSuccessCommand extends ViewCommand<SendToWorkflowView> {
    public final BaseTransactionOutput baseTransactionOutput;

    /**
     * The stored output is passed unchanged to onSendToWorkflowSuccess in apply().
     */
    OnSendToWorkflowSuccessCommand(BaseTransactionOutput baseTransactionOutput) {
      super("onSendToWorkflowSuccess", OneExecutionStateStrategy.class);
      this.baseTransactionOutput = baseTransactionOutput;
    }

    @Override
    public void apply(SendToWorkflowView view) {
      view.onSendToWorkflowSuccess(baseTransactionOutput);
    }
  }
}
