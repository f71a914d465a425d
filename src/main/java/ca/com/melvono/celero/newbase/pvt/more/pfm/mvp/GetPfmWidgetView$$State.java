/*
 * Moxy view state that stands in for the real views. Each view method builds a command holding its
 * arguments and records it with viewCommands.beforeApply. It returns early when no view is
 * attached, and otherwise calls every attached view and then afterApply. Every command uses
 * OneExecutionStateStrategy, which keeps a command only until it has run once. So a result issued
 * while detached reaches the next view to attach, but not a later re-attach. For example, a
 * request that finishes while detached queues showLoading, hideLoading and onGetPfmWidgetSuccess,
 * and a view that attaches receives them in that order.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetResponse;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class GetPfmWidgetView$$State extends MvpViewState<GetPfmWidgetView>
    implements GetPfmWidgetView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Recorded before delivery, so the command is still queued if no view is present.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply and leaves the command waiting for a view.
    if (hasNotView()) return;

    for (GetPfmWidgetView view : views) {
      view.hideLoading();
    }

    // Under the one-execution strategy this drops the command, so it will not run again.
    viewCommands.afterApply(command);
  }

  @Override
  public void onGetPfmWidgetFailed(int reqCode, String message, ErrorObj errorObj) {
    OnGetPfmWidgetFailedCommand command = new OnGetPfmWidgetFailedCommand(reqCode, message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (GetPfmWidgetView view : views) {
      view.onGetPfmWidgetFailed(reqCode, message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetPfmWidgetSuccess(int reqCode, ResponseObjectResult<PfmWidgetResponse> result) {
    OnGetPfmWidgetSuccessCommand command = new OnGetPfmWidgetSuccessCommand(reqCode, result);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (GetPfmWidgetView view : views) {
      view.onGetPfmWidgetSuccess(reqCode, result);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (GetPfmWidgetView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<GetPfmWidgetView> {
    HideLoadingCommand() {
      // The name string identifies the command in the queue. The strategy class sets how long the
      // command is kept.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GetPfmWidgetView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetPfmWidgetFailedCommand extends ViewCommand<GetPfmWidgetView> {
    /**
     * Arguments are kept on the command so a replay passes the same values as the original call.
     */
    public final int reqCode;

    public final String message;

    public final ErrorObj errorObj;

    OnGetPfmWidgetFailedCommand(int reqCode, String message, ErrorObj errorObj) {
      super("onGetPfmWidgetFailed", OneExecutionStateStrategy.class);
      this.reqCode = reqCode;
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(GetPfmWidgetView mvpView) {
      mvpView.onGetPfmWidgetFailed(reqCode, message, errorObj);
    }
  }

  public class OnGetPfmWidgetSuccessCommand extends ViewCommand<GetPfmWidgetView> {
    public final int reqCode;

    /**
     * The result is held by reference until the command runs.
     */
    public final ResponseObjectResult<PfmWidgetResponse> result;

    OnGetPfmWidgetSuccessCommand(int reqCode, ResponseObjectResult<PfmWidgetResponse> result) {
      super("onGetPfmWidgetSuccess", OneExecutionStateStrategy.class);
      this.reqCode = reqCode;
      this.result = result;
    }

    @Override
    public void apply(GetPfmWidgetView mvpView) {
      mvpView.onGetPfmWidgetSuccess(reqCode, result);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<GetPfmWidgetView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GetPfmWidgetView mvpView) {
      mvpView.showLoading();
    }
  }

}
