/*
 * Moxy view-state proxy for SetCardLockView. Each method builds a command holding its arguments,
 * records it in viewCommands, runs it on every attached view, and then calls afterApply. All
 * commands use OneExecutionStateStrategy. A result that arrives while no view is attached is
 * queued and applied once when a view attaches. A result shown to a live view is then removed.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SetCardLockView$$State extends MvpViewState<SetCardLockView> implements SetCardLockView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // The command must be recorded before the view check. When no view is attached, the early
    // return skips afterApply and leaves the command queued for the next view.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLockView view : views) {
      view.hideLoading();
    }

    // For OneExecutionStateStrategy, afterApply drops the command, so it is not shown a second
    // time on reattach.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onSetCardLockFailed(int componentTag, String message, ErrorObj errorObj) {
    OnSetCardLockFailedCommand onSetCardLockFailedCommand = new OnSetCardLockFailedCommand(componentTag, message, errorObj);
    viewCommands.beforeApply(onSetCardLockFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLockView view : views) {
      view.onSetCardLockFailed(componentTag, message, errorObj);
    }

    viewCommands.afterApply(onSetCardLockFailedCommand);
  }

  @Override
  public void onSetCardLockSuccess(int componentTag, ResponseObjectResultDefault response) {
    // The command stores the tag and response, so a queued replay delivers exactly what the
    // presenter sent.
    OnSetCardLockSuccessCommand onSetCardLockSuccessCommand = new OnSetCardLockSuccessCommand(componentTag, response);
    viewCommands.beforeApply(onSetCardLockSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLockView view : views) {
      view.onSetCardLockSuccess(componentTag, response);
    }

    viewCommands.afterApply(onSetCardLockSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLockView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<SetCardLockView> {
    HideLoadingCommand() {
      // The tag string identifies the command, and the strategy class decides how long it stays in
      // the queue.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SetCardLockView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnSetCardLockFailedCommand extends ViewCommand<SetCardLockView> {
    /**
     * These fields keep the arguments until apply hands them to a view, possibly some time after
     * the original call.
     */
    public final int componentTag;

    public final String message;

    public final ErrorObj errorObj;

    OnSetCardLockFailedCommand(int componentTag, String message, ErrorObj errorObj) {
      super("onSetCardLockFailed", OneExecutionStateStrategy.class);
      this.componentTag = componentTag;
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(SetCardLockView mvpView) {
      mvpView.onSetCardLockFailed(componentTag, message, errorObj);
    }
  }

  public class OnSetCardLockSuccessCommand extends ViewCommand<SetCardLockView> {
    public final int componentTag;

    public final ResponseObjectResultDefault response;

    OnSetCardLockSuccessCommand(int componentTag, ResponseObjectResultDefault response) {
      super("onSetCardLockSuccess", OneExecutionStateStrategy.class);
      this.componentTag = componentTag;
      this.response = response;
    }

    @Override
    public void apply(SetCardLockView mvpView) {
      mvpView.onSetCardLockSuccess(componentTag, response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<SetCardLockView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SetCardLockView mvpView) {
      mvpView.showLoading();
    }
  }
}
