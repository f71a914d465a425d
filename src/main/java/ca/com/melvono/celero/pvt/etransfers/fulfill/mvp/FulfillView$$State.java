/*
 * Stands in for FulfillView in the presenter. showLoading, hideLoading and the four fulfill
 * outcomes each become a command that is queued, forwarded to every attached view, and marked
 * applied. All six commands use OneExecutionStateStrategy, so each one reaches a view once: right
 * away, or on the next attach if no view is there. FulFillPresenter calls hideLoading before each
 * outcome, so the two commands enter the queue in that order.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ExecuteFulfillETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ReceiveFulfillDetailsResult;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class FulfillView$$State extends MvpViewState<FulfillView>
    implements FulfillView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // The command enters the queue before the attach check, so a hideLoading sent while detached
    // is not lost.
    viewCommands.beforeApply(command);

    // With no view attached, this returns before afterApply so the command stays queued.
    if (hasNotView()) return;

    for (FulfillView view : views) {
      view.hideLoading();
    }

    // Marking the command applied drops it from the queue; without this, the indicator would be
    // hidden again on every attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void onExecuteFulfillEtransferFailed(String message, ErrorObj error) {
    OnExecuteFulfillEtransferFailedCommand command = new OnExecuteFulfillEtransferFailedCommand(message, error);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FulfillView view : views) {
      view.onExecuteFulfillEtransferFailed(message, error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onExecuteFulfillEtransferSuccess(ResponseObjectResult<ExecuteFulfillETransferResult> response) {
    // response is the body from FulfillModel as it arrived and may be null; it is stored as is and
    // handed to each view.
    OnExecuteFulfillEtransferSuccessCommand command = new OnExecuteFulfillEtransferSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FulfillView view : views) {
      view.onExecuteFulfillEtransferSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onReceiveEtransferFailed(String message, ErrorObj error) {
    OnReceiveEtransferFailedCommand command = new OnReceiveEtransferFailedCommand(message, error);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FulfillView view : views) {
      view.onReceiveEtransferFailed(message, error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onReceiveEtransferSuccess(ReceiveFulfillDetailsResult result) {
    // result is null when the details response had no body, because FulfillModel passes null in
    // that case.
    OnReceiveEtransferSuccessCommand command = new OnReceiveEtransferSuccessCommand(result);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FulfillView view : views) {
      view.onReceiveEtransferSuccess(result);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FulfillView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<FulfillView> {
    HideLoadingCommand() {
      // The name identifies the command in the queue, and the strategy class decides how long it
      // stays there.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FulfillView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnExecuteFulfillEtransferFailedCommand extends ViewCommand<FulfillView> {
    public final String message;

    public final ErrorObj error;

    OnExecuteFulfillEtransferFailedCommand(String message, ErrorObj error) {
      // message and error are kept in final fields, so a replay delivers the values of the
      // original call.
      super("onExecuteFulfillEtransferFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(FulfillView mvpView) {
      mvpView.onExecuteFulfillEtransferFailed(message, error);
    }
  }

  public class OnExecuteFulfillEtransferSuccessCommand extends ViewCommand<FulfillView> {
    public final ResponseObjectResult<ExecuteFulfillETransferResult> response;

    OnExecuteFulfillEtransferSuccessCommand(ResponseObjectResult<ExecuteFulfillETransferResult> response) {
      super("onExecuteFulfillEtransferSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(FulfillView mvpView) {
      mvpView.onExecuteFulfillEtransferSuccess(response);
    }
  }

  public class OnReceiveEtransferFailedCommand extends ViewCommand<FulfillView> {
    public final String message;

    public final ErrorObj error;

    OnReceiveEtransferFailedCommand(String message, ErrorObj error) {
      super("onReceiveEtransferFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.error = error;
    }

    @Override
    public void apply(FulfillView mvpView) {
      mvpView.onReceiveEtransferFailed(message, error);
    }
  }

  public class OnReceiveEtransferSuccessCommand extends ViewCommand<FulfillView> {
    public final ReceiveFulfillDetailsResult result;

    OnReceiveEtransferSuccessCommand(ReceiveFulfillDetailsResult result) {
      super("onReceiveEtransferSuccess", OneExecutionStateStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(FulfillView mvpView) {
      // A replay goes through the same view method as a direct call, so the view cannot tell the
      // two apart.
      mvpView.onReceiveEtransferSuccess(result);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<FulfillView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FulfillView mvpView) {
      mvpView.showLoading();
    }
  }

}
