/*
 * Stands in as the ChequeImageView the presenter talks to: each method wraps its call in a
 * command, gives it to the command queue, then forwards the call to every attached view. All four
 * commands use OneExecutionStateStrategy, so a command that reached the views leaves the queue,
 * while one raised with no view attached stays queued until a view attaches and runs it once.
 */
package ca.com.melvono.celero.pvt.accounts.chequesImage;

import ca.com.melvono.celero.objects.ChequeImage.ChequeImageResult;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ChequeImageView$$State extends MvpViewState<ChequeImageView>
    implements ChequeImageView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // beforeApply comes first so the command is queued even when the return below skips the views.
    viewCommands.beforeApply(command);

    // With no view attached the method stops here and afterApply is never reached, which keeps the
    // command queued for replay.
    if (hasNotView()) return;

    for (ChequeImageView view : views) {
      view.hideLoading();
    }

    // Reached only after every attached view got the call; under the one-execution strategy this
    // drops the command so a later attach does not repeat it.
    viewCommands.afterApply(command);
  }

  @Override
  public void onChequeImageFailed(String message, ErrorObj errorObj) {
    // The message and error object are kept on the command so a replay hands the view the same
    // values.
    OnChequeImageFailedCommand command = new OnChequeImageFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ChequeImageView view : views) {
      view.onChequeImageFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onChequeImageSuccess(ChequeImageResult result) {
    // The command holds the result until it is applied, so a replayed success shows the same
    // result object.
    OnChequeImageSuccessCommand command = new OnChequeImageSuccessCommand(result);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ChequeImageView view : views) {
      view.onChequeImageSuccess(result);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ChequeImageView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ChequeImageView> {
    HideLoadingCommand() {
      // The first argument is the command's tag; the strategy class decides how the queue adds and
      // removes it.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChequeImageView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnChequeImageFailedCommand extends ViewCommand<ChequeImageView> {
    public final String message;

    public final ErrorObj errorObj;

    OnChequeImageFailedCommand(String message, ErrorObj errorObj) {
      super("onChequeImageFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ChequeImageView mvpView) {
      mvpView.onChequeImageFailed(message, errorObj);
    }
  }

  public class OnChequeImageSuccessCommand extends ViewCommand<ChequeImageView> {
    public final ChequeImageResult result;

    OnChequeImageSuccessCommand(ChequeImageResult result) {
      super("onChequeImageSuccess", OneExecutionStateStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(ChequeImageView mvpView) {
      mvpView.onChequeImageSuccess(result);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ChequeImageView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChequeImageView mvpView) {
      mvpView.showLoading();
    }
  }

}
