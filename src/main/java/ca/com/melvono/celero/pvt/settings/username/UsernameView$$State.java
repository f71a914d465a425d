/*
 * Moxy view state for UsernameView. Each method wraps its call and arguments in a command and
 * records it with viewCommands.beforeApply. If views are attached, it invokes the same method on
 * every one of them and then calls afterApply. All four commands use OneExecutionStateStrategy, so
 * a command issued while no view is attached is kept and delivered once to the next view that
 * attaches.
 */
package ca.com.melvono.celero.pvt.settings.username;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UsernameView$$State extends MvpViewState<UsernameView> implements UsernameView {

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, so the command recorded by beforeApply stays queued until a
    // view attaches.
    if (hasNotView()) {
    return;
    }

    for (UsernameView view : views) {
      view.hideLoading();
    }
    // afterApply runs only after every attached view has received the call, which lets the
    // strategy drop the one-shot command.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetUsernameFailed(String errorMessage, ErrorObj errorObj) {
    // The arguments are stored in the command so that a later replay passes the same message and
    // error object.
    OnGetUsernameFailedCommand onGetUsernameFailedCommand = new OnGetUsernameFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetUsernameFailedCommand);

    if (hasNotView()) {
    return;
    }

    for (UsernameView view : views) {
      view.onGetUsernameFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onGetUsernameFailedCommand);
  }

  @Override
  public void onGetUsernameSuccess(ResponseBase64 user) {
    OnGetUsernameSuccessCommand onGetUsernameSuccessCommand = new OnGetUsernameSuccessCommand(user);
    viewCommands.beforeApply(onGetUsernameSuccessCommand);

    if (hasNotView()) {
    return;
    }

    for (UsernameView view : views) {
      view.onGetUsernameSuccess(user);
    }
    viewCommands.afterApply(onGetUsernameSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
    return;
    }

    for (UsernameView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<UsernameView> {
    HideLoadingCommand() {
      // The method name serves as the command tag, and the strategy class decides how the queue
      // treats this command.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UsernameView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetUsernameFailedCommand extends ViewCommand<UsernameView> {
    /**
     * The fields are final so that a replayed command delivers exactly the values captured when it
     * was issued.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetUsernameFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetUsernameFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(UsernameView mvpView) {
      mvpView.onGetUsernameFailed(errorMessage, errorObj);
    }
  }

  public class OnGetUsernameSuccessCommand extends ViewCommand<UsernameView> {
    /**
     * This holds the user payload from onGetUsernameSuccess under the name response.
     */
    public final ResponseBase64 response;

    OnGetUsernameSuccessCommand(ResponseBase64 response) {
      super("onGetUsernameSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(UsernameView mvpView) {
      mvpView.onGetUsernameSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<UsernameView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UsernameView mvpView) {
      mvpView.showLoading();
    }
  }
}
