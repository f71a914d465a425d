/*
 * Moxy view-state proxy for SetCardLimitView. The presenter calls these methods, and each one
 * wraps its arguments in a command, records it in viewCommands, calls every attached view, and
 * then calls afterApply. Every command uses OneExecutionStateStrategy. A command issued while no
 * view is attached stays queued and is replayed once to the next view that attaches. A command
 * delivered to a live view is dropped after it runs.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SetCardLimitView$$State extends MvpViewState<SetCardLimitView> implements SetCardLimitView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Recording the command before the view check is what lets it survive when no view is
    // attached. The early return skips afterApply, so the command is left in the queue.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLimitView view : views) {
      view.hideLoading();
    }

    // Under OneExecutionStateStrategy this removes the command again, so a later reattach does not
    // repeat it.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onSetCardLimitFailed(int componentTag, String message, ErrorObj errorObj) {
    // The tag, message and error are captured in the command, so a replay hands the view the same
    // values.
    OnSetCardLimitFailedCommand onSetCardLimitFailedCommand = new OnSetCardLimitFailedCommand(componentTag, message, errorObj);
    viewCommands.beforeApply(onSetCardLimitFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLimitView view : views) {
      view.onSetCardLimitFailed(componentTag, message, errorObj);
    }

    viewCommands.afterApply(onSetCardLimitFailedCommand);
  }

  @Override
  public void onSetCardLimitSuccess(int componentTag, ResponseObjectResultDefault response) {
    OnSetCardLimitSuccessCommand onSetCardLimitSuccessCommand = new OnSetCardLimitSuccessCommand(componentTag, response);
    viewCommands.beforeApply(onSetCardLimitSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLimitView view : views) {
      view.onSetCardLimitSuccess(componentTag, response);
    }

    viewCommands.afterApply(onSetCardLimitSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (SetCardLimitView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<SetCardLimitView> {
    HideLoadingCommand() {
      // The first argument is the command's tag, and the strategy class decides how the queue
      // keeps or drops the command.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SetCardLimitView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnSetCardLimitFailedCommand extends ViewCommand<SetCardLimitView> {
    /**
     * These fields hold the call's arguments until apply passes them to a view, which can happen
     * later than the original call.
     */
    public final int componentTag;

    public final String message;

    public final ErrorObj errorObj;

    OnSetCardLimitFailedCommand(int componentTag, String message, ErrorObj errorObj) {
      super("onSetCardLimitFailed", OneExecutionStateStrategy.class);
      this.componentTag = componentTag;
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(SetCardLimitView mvpView) {
      mvpView.onSetCardLimitFailed(componentTag, message, errorObj);
    }
  }

  public class OnSetCardLimitSuccessCommand extends ViewCommand<SetCardLimitView> {
    public final int componentTag;

    public final ResponseObjectResultDefault response;

    OnSetCardLimitSuccessCommand(int componentTag, ResponseObjectResultDefault response) {
      super("onSetCardLimitSuccess", OneExecutionStateStrategy.class);
      this.componentTag = componentTag;
      this.response = response;
    }

    @Override
    public void apply(SetCardLimitView mvpView) {
      mvpView.onSetCardLimitSuccess(componentTag, response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<SetCardLimitView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SetCardLimitView mvpView) {
      mvpView.showLoading();
    }
  }
}
