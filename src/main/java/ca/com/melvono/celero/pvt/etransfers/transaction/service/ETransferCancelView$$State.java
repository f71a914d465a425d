/*
 * Stands between ETransferCancelPresenter and its attached views, implementing ETransferCancelView
 * through command objects. Each method records its command with viewCommands.beforeApply and
 * returns early if no view is attached, leaving the command queued. Otherwise it calls the
 * matching method on every attached view and then calls afterApply. With OneExecutionStateStrategy
 * on all four commands, Moxy drops a command once a view has received it, so it is not replayed to
 * views that attach later.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ETransferCancelView$$State extends MvpViewState<ETransferCancelView> implements ETransferCancelView {
  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // The command is recorded before the view check, so a cancel outcome that arrives while no
    // view is attached is still delivered once one attaches.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (ETransferCancelView eTransferCancelView : views) {
      eTransferCancelView.showLoading();
    }

    // afterApply follows delivery to all attached views; under the one-execution strategy, this
    // removes the command from the queue.
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (ETransferCancelView eTransferCancelView : views) {
      eTransferCancelView.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onPutETransferCancelSuccess(ResponseObjectResultDefault response) {
    // The response is stored in the command, so a replay gives the view the same
    // ResponseObjectResultDefault instance.
    OnPutETransferCancelSuccessCommand onPutETransferCancelSuccessCommand = new OnPutETransferCancelSuccessCommand(response);
    viewCommands.beforeApply(onPutETransferCancelSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (ETransferCancelView eTransferCancelView : views) {
      eTransferCancelView.onPutETransferCancelSuccess(response);
    }

    viewCommands.afterApply(onPutETransferCancelSuccessCommand);
  }

  @Override
  public void onPutETransferCancelFailed(String errorMessage, ErrorObj errorObj) {
    OnPutETransferCancelFailedCommand onPutETransferCancelFailedCommand = new OnPutETransferCancelFailedCommand(errorMessage, errorObj);
    // The message and ErrorObj are captured together, so a replayed failure keeps both.
    viewCommands.beforeApply(onPutETransferCancelFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (ETransferCancelView eTransferCancelView : views) {
      eTransferCancelView.onPutETransferCancelFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onPutETransferCancelFailedCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<ETransferCancelView> {
    ShowLoadingCommand() {
      // The tag passed here matches the view method's name; OneExecutionStateStrategy keeps the
      // command only until it has been applied once.
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferCancelView mvpView) {
      mvpView.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<ETransferCancelView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransferCancelView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnPutETransferCancelSuccessCommand extends ViewCommand<ETransferCancelView> {
    /**
     * A public final field holding the response for replay through apply.
     */
    public final ResponseObjectResultDefault response;

    OnPutETransferCancelSuccessCommand(ResponseObjectResultDefault response) {
      super("onPutETransferCancelSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransferCancelView mvpView) {
      mvpView.onPutETransferCancelSuccess(response);
    }
  }

  public class OnPutETransferCancelFailedCommand extends ViewCommand<ETransferCancelView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnPutETransferCancelFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onPutETransferCancelFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransferCancelView mvpView) {
      mvpView.onPutETransferCancelFailed(errorMessage, errorObj);
    }
  }
}
