/*
 * Relays the security-question screen's presenter calls to attached views, and keeps a queue of
 * command objects so that a view attaching later gets what it missed. Every interface method wraps
 * its arguments in a matching ViewCommand and passes it to the viewCommands queue through
 * beforeApply. If no view is attached, it returns early. Otherwise it calls the same method on
 * each attached view and then calls afterApply. All commands use OneExecutionStateStrategy, so a
 * command stays queued only until a view has received it once.
 */
package com.obledor.android.core.features.views.defineSecurityQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView; presenters
 * call this object rather than a view, so calls made while no view is attached are not lost.
 */
@SuppressWarnings("ParameterCanBeLocal") public class DefineSecurityQuestionsView$$State extends MvpViewState<DefineSecurityQuestionsView> implements DefineSecurityQuestionsView {

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // The command must reach the queue before the view check; when no view is attached, the early
    // return leaves it queued, and it is replayed when a view attaches.
    viewCommands.beforeApply(showLoadingCommand);

    // With no views, both the loop and afterApply are skipped, so the queued command is not
    // removed.
    if (hasNotView()) {
      return;
    }
    for (DefineSecurityQuestionsView view : views) {
      view.showLoading();
    }
    // Under the one-execution strategy afterApply drops the command once every attached view has
    // been called, so a view attaching later is not put back into the loading state.
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Queued as its own entry. If showLoading and then hideLoading are called while detached, both
    // stay queued and a newly attached view receives them in that order, ending with loading
    // hidden.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }
    for (DefineSecurityQuestionsView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onGetRecoverQuestionsGroupSuccess(
      RecoverQuestionGroupOutput response) {
    // The response reference is stored unchecked, so a null response reaches views as null, both
    // now and on replay.
    OnGetRecoverQuestionsGroupSuccessCommand onGetRecoverQuestionsGroupSuccessCommand =
        new OnGetRecoverQuestionsGroupSuccessCommand(response);
    viewCommands.beforeApply(onGetRecoverQuestionsGroupSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DefineSecurityQuestionsView view : views) {
      view.onGetRecoverQuestionsGroupSuccess(response);
    }
    viewCommands.afterApply(onGetRecoverQuestionsGroupSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onGetRecoverQuestionsGroupFailed(
      String errorMessage, ErrorObj errorObj) {
    // The message and the error object travel together in one command, so a view replaying the
    // failure gets both values that were passed, nulls included.
    OnGetRecoverQuestionsGroupFailedCommand onGetRecoverQuestionsGroupFailedCommand =
        new OnGetRecoverQuestionsGroupFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetRecoverQuestionsGroupFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DefineSecurityQuestionsView view : views) {
      view.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onGetRecoverQuestionsGroupFailedCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onDefineRecoverQuestionsSuccess(
      DefineSecurityQuestionsOutput response) {
    OnDefineRecoverQuestionsSuccessCommand onDefineRecoverQuestionsSuccessCommand =
        new OnDefineRecoverQuestionsSuccessCommand(response);
    viewCommands.beforeApply(onDefineRecoverQuestionsSuccessCommand);

    if (hasNotView()) {
      return;
    }
    for (DefineSecurityQuestionsView view : views) {
      view.onDefineRecoverQuestionsSuccess(response);
    }
    viewCommands.afterApply(onDefineRecoverQuestionsSuccessCommand);
  }

  @Override @SuppressWarnings("SetterParameterCanBeLocal") public void onDefineRecoverQuestionsFailed(
      String errorMessage, ErrorObj errorObj) {
    OnDefineRecoverQuestionsFailedCommand onDefineRecoverQuestionsFailedCommand =
        new OnDefineRecoverQuestionsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onDefineRecoverQuestionsFailedCommand);

    if (hasNotView()) {
      return;
    }
    for (DefineSecurityQuestionsView view : views) {
      view.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
    }
    viewCommands.afterApply(onDefineRecoverQuestionsFailedCommand);
  }

  /**
   * The string given to super is the command's tag and matches the view method name;
   * OneExecutionStateStrategy adds each incoming command as its own entry, so two calls while
   * detached queue two entries.
   */
  public class ShowLoadingCommand extends ViewCommand<DefineSecurityQuestionsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    /**
     * Runs when the queue is replayed to a newly attached view; it ends in the same view method
     * that the live path in showLoading calls.
     */
    @Override public void apply(DefineSecurityQuestionsView mvpView) {
      mvpView.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<DefineSecurityQuestionsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(DefineSecurityQuestionsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetRecoverQuestionsGroupSuccessCommand extends ViewCommand<DefineSecurityQuestionsView> {
    /**
     * Public and final, so the queued command keeps the very object the presenter passed until it
     * is applied.
     */
    public final RecoverQuestionGroupOutput response;

    OnGetRecoverQuestionsGroupSuccessCommand(RecoverQuestionGroupOutput response) {
      super("onGetRecoverQuestionsGroupSuccess", OneExecutionStateStrategy.class);
      this.response=response;
    }

    @Override public void apply(DefineSecurityQuestionsView mvpView) {
      mvpView.onGetRecoverQuestionsGroupSuccess(response);
    }
  }

  public class OnGetRecoverQuestionsGroupFailedCommand extends ViewCommand<DefineSecurityQuestionsView> {
    /**
     * Both fields are fixed at construction; replay cannot change which message or error object a
     * view sees.
     */
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnGetRecoverQuestionsGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetRecoverQuestionsGroupFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DefineSecurityQuestionsView mvpView) {
      mvpView.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
    }
  }

  public class OnDefineRecoverQuestionsSuccessCommand extends ViewCommand<DefineSecurityQuestionsView> {
    public final DefineSecurityQuestionsOutput response;

    OnDefineRecoverQuestionsSuccessCommand(
        DefineSecurityQuestionsOutput response) {
      // Shares the one-execution strategy with the fetch commands, so a success that has already
      // been shown is not delivered a second time to a view that attaches afterwards.
      super("onDefineRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
      this.response=response;
    }

    @Override public void apply(DefineSecurityQuestionsView mvpView) {
      mvpView.onDefineRecoverQuestionsSuccess(response);
    }
  }

  public class OnDefineRecoverQuestionsFailedCommand extends ViewCommand<DefineSecurityQuestionsView> {
    public final String errorMessage;
    public final ErrorObj errorObj;

    OnDefineRecoverQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onDefineRecoverQuestionsFailed", OneExecutionStateStrategy.class);
      this.errorMessage=errorMessage;
      this.errorObj=errorObj;
    }

    @Override public void apply(DefineSecurityQuestionsView mvpView) {
      mvpView.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
    }
  }
}
