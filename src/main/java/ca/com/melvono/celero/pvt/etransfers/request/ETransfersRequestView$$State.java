/*
 * Mirrors each ETransfersRequestView call into a command: the command is queued, the call goes to
 * every attached view, and the command is then marked applied. Under OneExecutionStateStrategy an
 * applied command leaves the queue. A command issued with no view attached waits until a view
 * attaches, is applied once and then leaves. A simulation answer and a real answer both become
 * onETransfersRequestSuccess commands, told apart only by the response they carry.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ETransfersRequestView$$State extends MvpViewState<ETransfersRequestView>
    implements ETransfersRequestView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // The command is queued first, so a call made with no view attached still reaches the next
    // view.
    viewCommands.beforeApply(command);

    // Leaving before afterApply keeps the command queued for replay.
    if (hasNotView()) return;

    for (ETransfersRequestView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onETransfersRequestFailed(String message, ErrorObj errorObj) {
    OnETransfersRequestFailedCommand command = new OnETransfersRequestFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersRequestView view : views) {
      view.onETransfersRequestFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onETransfersRequestSuccess(ResponseObjectResult<ETransfersResponse> response) {
    // The response reference, which may be null, is kept for replay without copying.
    OnETransfersRequestSuccessCommand command = new OnETransfersRequestSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersRequestView view : views) {
      view.onETransfersRequestSuccess(response);
    }

    // Without afterApply, the success would be shown again at each later attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersRequestView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ETransfersRequestView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransfersRequestView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnETransfersRequestFailedCommand extends ViewCommand<ETransfersRequestView> {
    public final String message;

    public final ErrorObj errorObj;

    OnETransfersRequestFailedCommand(String message, ErrorObj errorObj) {
      super("onETransfersRequestFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransfersRequestView mvpView) {
      mvpView.onETransfersRequestFailed(message, errorObj);
    }
  }

  public class OnETransfersRequestSuccessCommand extends ViewCommand<ETransfersRequestView> {
    public final ResponseObjectResult<ETransfersResponse> response;

    OnETransfersRequestSuccessCommand(ResponseObjectResult<ETransfersResponse> response) {
      super("onETransfersRequestSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransfersRequestView mvpView) {
      mvpView.onETransfersRequestSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransfersRequestView> {
    ShowLoadingCommand() {
      // The strategy class given here sets how the command is kept; changing it changes what a
      // returning view sees.
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransfersRequestView mvpView) {
      mvpView.showLoading();
    }
  }

}
