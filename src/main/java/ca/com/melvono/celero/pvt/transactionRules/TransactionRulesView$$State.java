/*
 * Moxy view state for TransactionRulesView: each view call is recorded as a command object before
 * it is forwarded, so a presenter can call the view whether or not a view is attached. Every
 * override builds its command, hands it to viewCommands.beforeApply, returns early when no view is
 * attached, and otherwise calls the same method on every attached view before calling afterApply.
 * All four commands use OneExecutionStateStrategy, so a command held while no view was attached is
 * replayed once on the next attach and then dropped from the queue.
 */
package ca.com.melvono.celero.pvt.transactionRules;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransactionRulesView$$State extends MvpViewState<TransactionRulesView>
    implements TransactionRulesView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    // With no view attached the command stays queued and afterApply is skipped, so the stored
    // command delivers the call later.
    if (hasNotView()) return;

    for (TransactionRulesView view : views) {
      view.hideLoading();
    }

    // Under OneExecutionStateStrategy, afterApply removes the command again, so a later reattach
    // does not repeat a call that was already delivered.
    viewCommands.afterApply(command);
  }

  @Override
  public void onGetALlTransactionRulesFailed(String errorMessage, ErrorObj errorObj) {
    OnGetALlTransactionRulesFailedCommand command =
        new OnGetALlTransactionRulesFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (TransactionRulesView view : views) {
      view.onGetALlTransactionRulesFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetAllTransactionRulesSuccess(
      ResponseObjectResult<TransactionRulesResponse> response) {
    OnGetAllTransactionRulesSuccessCommand command =
        new OnGetAllTransactionRulesSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (TransactionRulesView view : views) {
      view.onGetAllTransactionRulesSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (TransactionRulesView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<TransactionRulesView> {
    HideLoadingCommand() {
      // The string passed to super is the method name that identifies the command, and the
      // strategy class decides how long the command stays in the queue.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TransactionRulesView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<TransactionRulesView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TransactionRulesView mvpView) {
      mvpView.showLoading();
    }
  }

  public class OnGetALlTransactionRulesFailedCommand
      extends ViewCommand<TransactionRulesView> {
    /**
     * Arguments are captured in final fields so a queued failure command can replay the exact
     * message and error object later.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetALlTransactionRulesFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetALlTransactionRulesFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(TransactionRulesView mvpView) {
      mvpView.onGetALlTransactionRulesFailed(errorMessage, errorObj);
    }
  }

  public class OnGetAllTransactionRulesSuccessCommand
      extends ViewCommand<TransactionRulesView> {
    public final ResponseObjectResult<TransactionRulesResponse> response;

    OnGetAllTransactionRulesSuccessCommand(
        ResponseObjectResult<TransactionRulesResponse> response) {
      super("onGetAllTransactionRulesSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(TransactionRulesView mvpView) {
      mvpView.onGetAllTransactionRulesSuccess(response);
    }
  }
}
