/*
 * Acts as the view for the presenter. Each of the four view methods builds a command holding its
 * arguments, records it in viewCommands, runs it on every attached view, and only then reports it
 * as applied. The order is the same in all four methods. beforeApply always runs, even when no
 * view is attached. The early return then skips both the view calls and afterApply. Every command
 * carries OneExecutionStateStrategy, which decides how long it stays recorded.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ValidateRecoverUsernameView$$State extends MvpViewState<ValidateRecoverUsernameView>
    implements ValidateRecoverUsernameView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Recording comes before the early return; this is what keeps the command when no view is
    // attached, and moving it lower would lose calls made then.
    viewCommands.beforeApply(command);

    // With no view attached, afterApply is never reached, so the command stays recorded as not yet
    // applied.
    if (hasNotView()) return;

    // Every attached view gets the call, in the order in which views holds them.
    for (ValidateRecoverUsernameView view : views) {
      view.hideLoading();
    }

    // Reported only after all views have run the call, so the strategy acts on it as delivered.
    viewCommands.afterApply(command);
  }

  @Override
  public void onValidateContactUsernameFailed(String errorMessage, ErrorObj errorObj) {
    // Captures the arguments now, so a later replay passes the same message and ErrorObj the
    // presenter sent.
    OnValidateContactUsernameFailedCommand command = new OnValidateContactUsernameFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ValidateRecoverUsernameView view : views) {
      view.onValidateContactUsernameFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onValidateContactUsernameSuccess(ResponseObjectResult<ValidateRecoverUsernameResponse> result) {
    OnValidateContactUsernameSuccessCommand command = new OnValidateContactUsernameSuccessCommand(result);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ValidateRecoverUsernameView view : views) {
      view.onValidateContactUsernameSuccess(result);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ValidateRecoverUsernameView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each command stores its tag and strategy. apply repeats the single view call with the stored
   * arguments.
   */
  public class HideLoadingCommand extends ViewCommand<ValidateRecoverUsernameView> {
    HideLoadingCommand() {
      // The string is the command's tag, and the strategy class decides how the command is kept in
      // viewCommands.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ValidateRecoverUsernameView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnValidateContactUsernameFailedCommand extends ViewCommand<ValidateRecoverUsernameView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnValidateContactUsernameFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onValidateContactUsernameFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ValidateRecoverUsernameView mvpView) {
      mvpView.onValidateContactUsernameFailed(errorMessage, errorObj);
    }
  }

  public class OnValidateContactUsernameSuccessCommand extends ViewCommand<ValidateRecoverUsernameView> {
    public final ResponseObjectResult<ValidateRecoverUsernameResponse> result;

    OnValidateContactUsernameSuccessCommand(ResponseObjectResult<ValidateRecoverUsernameResponse> result) {
      // Holds the same result object the presenter passed, so a replay delivers that object
      // itself.
      super("onValidateContactUsernameSuccess", OneExecutionStateStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(ValidateRecoverUsernameView mvpView) {
      mvpView.onValidateContactUsernameSuccess(result);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ValidateRecoverUsernameView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ValidateRecoverUsernameView mvpView) {
      mvpView.showLoading();
    }
  }

}
