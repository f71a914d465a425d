/*
 * Passes the prepaid card list result and loading state from a presenter to every attached list
 * screen, and queues each call as a command so that a screen attaching later still receives it.
 * Every public method queues its command first, returns if no view is attached, then calls each
 * view and releases the command through afterApply. All commands use OneExecutionStateStrategy, so
 * each is delivered once and then removed.
 */
package com.obledor.android.core.features.views.prepaidCards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PrepaidCardsListView$$State extends MvpViewState<PrepaidCardsListView> implements PrepaidCardsListView {

  /**
   * A new command per call means repeated calls while no view is attached each stay in the queue.
   */
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning before afterApply leaves the command queued, to be applied when a view attaches.
    if (hasNotView()) return;

    for(PrepaidCardsListView view : views) {
      view.hideLoading();
    }

    // Dropping the command only after delivery keeps a later view from seeing this call again.
    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * The error message and object are captured so that a view attaching after the failure still
   * gets them.
   */
  public void onGetPrepaidCardsFailed(String errorMessage, ErrorObj error) {
    OnGetPrepaidCardsFailedCommand onGetPrepaidCardsFailedCommand = new OnGetPrepaidCardsFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onGetPrepaidCardsFailedCommand);

    if (hasNotView()) return;

    for(PrepaidCardsListView view : views) {
      view.onGetPrepaidCardsFailed(errorMessage, error);
    }

    viewCommands.afterApply(onGetPrepaidCardsFailedCommand);
  }

  /**
   * The card response is queued before delivery, so with no view attached it waits for one to
   * attach.
   */
  public void onGetPrepaidCardsSuccess(ResponseGenericCards response) {
    OnGetPrepaidCardsSuccessCommand onGetPrepaidCardsSuccessCommand = new OnGetPrepaidCardsSuccessCommand(response);
    viewCommands.beforeApply(onGetPrepaidCardsSuccessCommand);

    if (hasNotView()) return;

    for(PrepaidCardsListView view : views) {
      view.onGetPrepaidCardsSuccess(response);
    }

    viewCommands.afterApply(onGetPrepaidCardsSuccessCommand);
  }

  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(PrepaidCardsListView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<PrepaidCardsListView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PrepaidCardsListView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * The failure arguments are kept in public final fields; the error object is stored as errorObj.
   */
  public class OnGetPrepaidCardsFailedCommand extends ViewCommand<PrepaidCardsListView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetPrepaidCardsFailedCommand(String errorMessage, ErrorObj error) {
      super("onGetPrepaidCardsFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(PrepaidCardsListView mvpView) {
      mvpView.onGetPrepaidCardsFailed(errorMessage, errorObj);
    }
  }

  /**
   * Holds the card response until the queued command is applied to a view.
   */
  public class OnGetPrepaidCardsSuccessCommand extends ViewCommand<PrepaidCardsListView> {
    public final ResponseGenericCards response;

    OnGetPrepaidCardsSuccessCommand(ResponseGenericCards response) {
      super("onGetPrepaidCardsSuccess", OneExecutionStateStrategy.class);this.response = response;

    }

    @Override
    public void apply(PrepaidCardsListView mvpView) {
      mvpView.onGetPrepaidCardsSuccess(response);
    }
  }

  /**
   * Has no arguments; applying it only asks the view to show loading.
   */
  public class ShowLoadingCommand extends ViewCommand<PrepaidCardsListView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PrepaidCardsListView mvpView) {
      mvpView.showLoading();
    }
  }
}
