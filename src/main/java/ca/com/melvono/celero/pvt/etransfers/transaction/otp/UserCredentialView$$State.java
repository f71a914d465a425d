/*
 * Stands between UserCredentialPresenter and its attached views, implementing UserCredentialView
 * by turning each call into a command object. Each method records its command with
 * viewCommands.beforeApply and stops there if no view is attached. Otherwise it calls the same
 * method on every attached view and then calls afterApply. All four commands use
 * OneExecutionStateStrategy, which in Moxy keeps a command queued until a view has received it
 * once and then drops it. A view that attaches later therefore gets commands still pending, but
 * not ones already shown.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserCredentialView$$State extends MvpViewState<UserCredentialView> implements UserCredentialView {
  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // The command is recorded before the view check, so it is kept when no view is attached yet
    // and can be replayed once one attaches.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (UserCredentialView userCredentialView : views) {
      userCredentialView.showLoading();
    }

    // afterApply runs only after every attached view has been called; under the one-execution
    // strategy this is where the command leaves the queue.
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (UserCredentialView userCredentialView : views) {
      userCredentialView.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onUserCredentialSuccess(UserCredentialResponse userCredentialResponse) {
    // The response object is stored in the command, so a later replay gives the view the same
    // instance.
    OnUserCredentialSuccessCommand onUserCredentialSuccessCommand = new OnUserCredentialSuccessCommand(userCredentialResponse);
    viewCommands.beforeApply(onUserCredentialSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (UserCredentialView userCredentialView : views) {
      userCredentialView.onUserCredentialSuccess(userCredentialResponse);
    }

    viewCommands.afterApply(onUserCredentialSuccessCommand);
  }

  @Override
  public void onUserCredentialFailed(String errorMessage, ErrorObj errorObj) {
    OnUserCredentialFailedCommand onUserCredentialFailedCommand = new OnUserCredentialFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onUserCredentialFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (UserCredentialView userCredentialView : views) {
      userCredentialView.onUserCredentialFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onUserCredentialFailedCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<UserCredentialView> {
    ShowLoadingCommand() {
      // The first argument is the command's tag, matching the view method's name; the strategy
      // class decides how the command is kept in the queue.
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UserCredentialView mvpView) {
      mvpView.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<UserCredentialView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UserCredentialView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnUserCredentialSuccessCommand extends ViewCommand<UserCredentialView> {
    public final UserCredentialResponse userCredentialResponse;

    OnUserCredentialSuccessCommand(UserCredentialResponse userCredentialResponse) {
      super("onUserCredentialSuccess", OneExecutionStateStrategy.class);
      this.userCredentialResponse = userCredentialResponse;
    }

    @Override
    public void apply(UserCredentialView mvpView) {
      mvpView.onUserCredentialSuccess(userCredentialResponse);
    }
  }

  public class OnUserCredentialFailedCommand extends ViewCommand<UserCredentialView> {
    /**
     * These final fields hold the call's arguments, so a queued failure is replayed with the same
     * message and ErrorObj.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnUserCredentialFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onUserCredentialFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(UserCredentialView mvpView) {
      mvpView.onUserCredentialFailed(errorMessage, errorObj);
    }
  }
}
