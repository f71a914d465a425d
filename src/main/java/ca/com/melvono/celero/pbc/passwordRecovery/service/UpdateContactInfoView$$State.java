/*
 * Stands in for UpdateContactInfoView between the presenter and any attached views. Each view
 * method wraps its arguments in a command, registers it with viewCommands, calls every attached
 * view, then reports the command applied. All four commands use OneExecutionStateStrategy. A
 * command issued while no view is attached waits in the queue for the next attach, and once
 * applied it is not replayed.
 */
package ca.com.melvono.celero.pbc.passwordRecovery.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UpdateContactInfoView$$State extends MvpViewState<UpdateContactInfoView> implements UpdateContactInfoView {

  @Override
  public void hideLoading() {
      HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
      // beforeApply runs ahead of the view check, so the command is queued even when no view is
      // attached and can be delivered later.
      viewCommands.beforeApply(hideLoadingCommand);

      // With no view attached the method returns here and skips afterApply, so the strategy keeps
      // the command queued.
      if (hasNotView()) {
          return;
      }

      // Every attached view gets the call, not only the first one.
      for(UpdateContactInfoView view : views) {
          view.hideLoading();

      }

      // afterApply runs only after all views have been called, which lets the one-execution
      // strategy drop the command from the queue.
      viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onUpdateContactInfoFailed(String errorMessage, ErrorObj errorObj) {
      OnUpdateContactInfoFailedCommand onUpdateContactInfoFailedCommand = new OnUpdateContactInfoFailedCommand(errorMessage, errorObj);
      viewCommands.beforeApply(onUpdateContactInfoFailedCommand);

      if (hasNotView()) {
          return;
      }

      for(UpdateContactInfoView view : views) {
          view.onUpdateContactInfoFailed(errorMessage, errorObj);

      }

      viewCommands.afterApply(onUpdateContactInfoFailedCommand);
  }

  @Override
  public void onUpdateContactInfoSuccess(ResponseObjectResultDefault response) {
      OnUpdateContactInfoSuccessCommand onUpdateContactInfoSuccessCommand = new OnUpdateContactInfoSuccessCommand(response);
      viewCommands.beforeApply(onUpdateContactInfoSuccessCommand);

      if (hasNotView()) {
          return;
      }

      for(UpdateContactInfoView view : views) {
          view.onUpdateContactInfoSuccess(response);

      }

      viewCommands.afterApply(onUpdateContactInfoSuccessCommand);
  }

  @Override
  public void showLoading() {
      ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
      viewCommands.beforeApply(showLoadingCommand);

      if (hasNotView()) {
          return;
      }

      for(UpdateContactInfoView view : views) {
          view.showLoading();

      }

      viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Replays hideLoading on a view that attaches later; the name passed to super identifies the
   * command in the queue.
   */
  public class HideLoadingCommand extends ViewCommand<UpdateContactInfoView> {
      HideLoadingCommand() {
          super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(UpdateContactInfoView mvpView) {
          mvpView.hideLoading();
      }
  }

  public class OnUpdateContactInfoFailedCommand extends ViewCommand<UpdateContactInfoView> {
      /**
       * The arguments are stored on the command, so a view that attaches late receives the same
       * error message and error object.
       */
      public final String errorMessage;
      public final ErrorObj errorObj;
      OnUpdateContactInfoFailedCommand(String errorMessage, ErrorObj errorObj) {
          super("onUpdateContactInfoFailed", OneExecutionStateStrategy.class);
          this.errorMessage = errorMessage;
          this.errorObj = errorObj;
      }

      @Override
      public void apply(UpdateContactInfoView mvpView) {
          mvpView.onUpdateContactInfoFailed(errorMessage, errorObj);
      }
  }

  public class OnUpdateContactInfoSuccessCommand extends ViewCommand<UpdateContactInfoView> {
      /**
       * The response is held so it can be replayed unchanged to a view that attaches after
       * success.
       */
      public final ResponseObjectResultDefault response;
      OnUpdateContactInfoSuccessCommand(ResponseObjectResultDefault response) {
          super("onUpdateContactInfoSuccess", OneExecutionStateStrategy.class);
          this.response = response;
      }

      @Override
      public void apply(UpdateContactInfoView mvpView) {
          mvpView.onUpdateContactInfoSuccess(response);
      }
  }

  public class ShowLoadingCommand extends ViewCommand<UpdateContactInfoView> {
      ShowLoadingCommand() {
          super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(UpdateContactInfoView mvpView) {
          mvpView.showLoading();
      }
  }
}
