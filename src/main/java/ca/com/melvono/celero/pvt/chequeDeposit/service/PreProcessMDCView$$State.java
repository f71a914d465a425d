/*
 * Relays the four PreProcessMDCView calls from a presenter to its views through a command queue:
 * each call builds a command with its arguments, queues it, calls every attached view and removes
 * the command once delivered. The command classes hold those arguments and repeat the call in
 * apply for views that attach after the call.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class PreProcessMDCView$$State extends MvpViewState<PreProcessMDCView>
    implements PreProcessMDCView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queueing comes first, so the call is on record even when no view can take it yet.
    viewCommands.beforeApply(command);

    // Ending early skips afterApply, which is what leaves the command waiting in the queue for the
    // next view to attach.
    if (hasNotView()) return;

    for (PreProcessMDCView view : views) {
      view.hideLoading();
    }

    // OneExecutionStateStrategy drops the command here, so it is not replayed to a view that
    // attaches afterwards.
    viewCommands.afterApply(command);
  }

  @Override
  public void onPostPreProcessMDCFailed(String errorMessage, ErrorObj errorObj) {
    OnPostPreProcessMDCFailedCommand command = new OnPostPreProcessMDCFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PreProcessMDCView view : views) {
      view.onPostPreProcessMDCFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onPostPreProcessMDCSuccess(ResponseObjectResult<PreProcessMDCResponse> preProcessMDCResultWrapper) {
    // The command keeps a reference to the result wrapper, so a replay hands the view the same
    // object.
    OnPostPreProcessMDCSuccessCommand command = new OnPostPreProcessMDCSuccessCommand(preProcessMDCResultWrapper);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PreProcessMDCView view : views) {
      view.onPostPreProcessMDCSuccess(preProcessMDCResultWrapper);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PreProcessMDCView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Built with the method name and OneExecutionStateStrategy, matching the strategy on the view
   * interface's own methods.
   */
  public class HideLoadingCommand extends ViewCommand<PreProcessMDCView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PreProcessMDCView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnPostPreProcessMDCFailedCommand extends ViewCommand<PreProcessMDCView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnPostPreProcessMDCFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onPostPreProcessMDCFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PreProcessMDCView mvpView) {
      mvpView.onPostPreProcessMDCFailed(errorMessage, errorObj);
    }
  }

  public class OnPostPreProcessMDCSuccessCommand extends ViewCommand<PreProcessMDCView> {
    /**
     * Public and final: the value apply passes to the view, fixed once the command exists.
     */
    public final ResponseObjectResult<PreProcessMDCResponse> preProcessMDCResultWrapper;

    OnPostPreProcessMDCSuccessCommand(ResponseObjectResult<PreProcessMDCResponse> preProcessMDCResultWrapper) {
      super("onPostPreProcessMDCSuccess", OneExecutionStateStrategy.class);
      this.preProcessMDCResultWrapper = preProcessMDCResultWrapper;
    }

    @Override
    public void apply(PreProcessMDCView mvpView) {
      mvpView.onPostPreProcessMDCSuccess(preProcessMDCResultWrapper);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<PreProcessMDCView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PreProcessMDCView mvpView) {
      mvpView.showLoading();
    }
  }

}
