/*
 * Records each view call from ValidateEmailPresenter as a Moxy ViewCommand and replays it on the
 * attached views. Each method builds its command, passes it to viewCommands.beforeApply, calls the
 * same method on every attached view, then reports it with afterApply. All five commands use
 * OneExecutionStateStrategy, so a command waits in the queue while no view is attached and is
 * dropped once it has run.
 */
package ca.com.melvono.celero.pbc.validateContact.validateEmail;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValidateEmailView$$State extends MvpViewState<ValidateEmailView> implements ValidateEmailView {

  
  @Override
  public void hideContactKeyboard() {
    HideContactKeyboardCommand hideContactKeyboardCommand = new HideContactKeyboardCommand();
    // beforeApply comes first so that the command is queued even when no view is attached and the
    // method returns early.
    viewCommands.beforeApply(hideContactKeyboardCommand);

    // With no view attached the method returns before afterApply, which leaves the command queued.
    // Moxy runs it through apply() once a view attaches, then removes it.
    if (hasNotView()) {
      return;
     }
    
    for (ValidateEmailView view : views) {
      view.hideContactKeyboard();
    }

    // Calling afterApply after the loop lets the one-execution strategy remove the command, so a
    // view that attaches later does not see it again.
    viewCommands.afterApply(hideContactKeyboardCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
     }
    
    for (ValidateEmailView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onValidateEmailFailed(String message, ErrorObj errorObj) {
    // The message and errorObj are kept in the command, so a replay delivers the same values the
    // presenter passed.
    OnValidateEmailFailedCommand onValidateEmailFailedCommand = new OnValidateEmailFailedCommand(message, errorObj);
    viewCommands.beforeApply(onValidateEmailFailedCommand);

    if (hasNotView()) {
      return;
     }
    
    for (ValidateEmailView view : views) {
      view.onValidateEmailFailed(message, errorObj);
    }

    viewCommands.afterApply(onValidateEmailFailedCommand);
  }

  @Override
  public void onValidateEmailSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
    OnValidateEmailSuccessCommand onValidateEmailSuccessCommand = new OnValidateEmailSuccessCommand(responseObjectResultDefault);
    viewCommands.beforeApply(onValidateEmailSuccessCommand);

    if (hasNotView()) {
      return;
     }
    
    for (ValidateEmailView view : views) {
      view.onValidateEmailSuccess(responseObjectResultDefault);
    }

    viewCommands.afterApply(onValidateEmailSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
     }
    
    for (ValidateEmailView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * The name string in each command matches the view method it replays, and apply calls that
   * method with the stored arguments.
   */
  public class HideLoadingCommand extends ViewCommand<ValidateEmailView> {
     HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply( ValidateEmailView mvpView) {
      mvpView.hideLoading();
     }
  }

  public class ShowLoadingCommand extends ViewCommand<ValidateEmailView> {
     ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply( ValidateEmailView mvpView) {
      mvpView.showLoading();
     }
  }

  public class HideContactKeyboardCommand extends ViewCommand<ValidateEmailView> {
     HideContactKeyboardCommand() {
      super("hideContactKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply( ValidateEmailView mvpView) {
      mvpView.hideContactKeyboard();
     }
  }

  /**
   * Keeps the failure message and error object as public final fields, and apply passes them
   * unchanged to onValidateEmailFailed.
   */
  public class OnValidateEmailFailedCommand extends ViewCommand<ValidateEmailView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnValidateEmailFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onValidateEmailFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply( ValidateEmailView mvpView) {
      mvpView.onValidateEmailFailed(errorMessage, errorObj);
     }
  }

  /**
   * Keeps the response given to onValidateEmailSuccess, so a view that attaches late still
   * receives it once.
   */
  public class OnValidateEmailSuccessCommand extends ViewCommand<ValidateEmailView> {
    public final ResponseObjectResultDefault response;

    OnValidateEmailSuccessCommand(ResponseObjectResultDefault response) {
      super("onValidateEmailSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply( ValidateEmailView mvpView) {
      mvpView.onValidateEmailSuccess(response);
     }
  }
}
