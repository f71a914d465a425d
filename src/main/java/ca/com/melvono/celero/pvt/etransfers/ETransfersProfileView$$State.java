/*
 * Moxy view state for the e-Transfer profile view. Each of its six methods records a command,
 * forwards the call to every attached view and then hands the command back. The commands use
 * OneExecutionStateStrategy, so a command stays queued only until it has run once, and each
 * profile read or update result reaches a view a single time.
 */
package ca.com.melvono.celero.pvt.etransfers;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ETransfersProfileView$$State extends MvpViewState<ETransfersProfileView>
    implements ETransfersProfileView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // The command is recorded before the view check, so hiding the loader is not lost when no view
    // is attached.
    viewCommands.beforeApply(command);

    // With no view attached the method stops here and afterApply is never called, which leaves the
    // command in the queue for replay.
    if (hasNotView()) return;

    for (ETransfersProfileView view : views) {
      view.hideLoading();
    }

    // Called once every attached view has run hideLoading; under the one-execution strategy this
    // takes the command out of the queue.
    viewCommands.afterApply(command);
  }

  @Override
  public void onGetETransfersProfileFailed(String message, ErrorObj errorObj) {
    // The message and error object are captured in the command, so a replay shows the same
    // failure.
    OnGetETransfersProfileFailedCommand command = new OnGetETransfersProfileFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersProfileView view : views) {
      view.onGetETransfersProfileFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> response) {
    OnGetETransfersProfileSuccessCommand command = new OnGetETransfersProfileSuccessCommand(response);
    // The response is recorded before delivery; ETransfersBaseManager, acting as a view, stores
    // hasInteracProfile in the session when the response and its result are not null.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersProfileView view : views) {
      view.onGetETransfersProfileSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onUpdateETransfersProfileFailed(String message, ErrorObj errorObj) {
    OnUpdateETransfersProfileFailedCommand command = new OnUpdateETransfersProfileFailedCommand(message, errorObj);
    // Update results follow the same order of record, deliver and release; ETransfersBaseManager
    // leaves them empty, so only a view that handles updates acts on them.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersProfileView view : views) {
      view.onUpdateETransfersProfileFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onUpdateETransfersProfileSuccess(ResponseObjectResultCredentials response) {
    OnUpdateETransfersProfileSuccessCommand command = new OnUpdateETransfersProfileSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersProfileView view : views) {
      view.onUpdateETransfersProfileSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    // Queued first like the other commands, so a loader shown while no view is attached appears
    // once a view attaches.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ETransfersProfileView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Command names equal the names of the view methods they call, and each apply calls that method
   * again on the view it is given.
   */
  public class HideLoadingCommand extends ViewCommand<ETransfersProfileView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ETransfersProfileView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetETransfersProfileFailedCommand extends ViewCommand<ETransfersProfileView> {
    public final String message;

    public final ErrorObj errorObj;

    OnGetETransfersProfileFailedCommand(String message, ErrorObj errorObj) {
      super("onGetETransfersProfileFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransfersProfileView mvpView) {
      mvpView.onGetETransfersProfileFailed(message, errorObj);
    }
  }

  public class OnGetETransfersProfileSuccessCommand extends ViewCommand<ETransfersProfileView> {
    /**
     * The command keeps the same ResponseObjectResult reference, so a replayed success sees the
     * data the presenter received.
     */
    public final ResponseObjectResult<ETransfersProfileDto> response;

    OnGetETransfersProfileSuccessCommand(ResponseObjectResult<ETransfersProfileDto> response) {
      super("onGetETransfersProfileSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransfersProfileView mvpView) {
      mvpView.onGetETransfersProfileSuccess(response);
    }
  }

  public class OnUpdateETransfersProfileFailedCommand extends ViewCommand<ETransfersProfileView> {
    public final String message;

    public final ErrorObj errorObj;

    OnUpdateETransfersProfileFailedCommand(String message, ErrorObj errorObj) {
      super("onUpdateETransfersProfileFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ETransfersProfileView mvpView) {
      mvpView.onUpdateETransfersProfileFailed(message, errorObj);
    }
  }

  public class OnUpdateETransfersProfileSuccessCommand extends ViewCommand<ETransfersProfileView> {
    /**
     * The update response is kept as given, for replay.
     */
    public final ResponseObjectResultCredentials response;

    OnUpdateETransfersProfileSuccessCommand(ResponseObjectResultCredentials response) {
      super("onUpdateETransfersProfileSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ETransfersProfileView mvpView) {
      mvpView.onUpdateETransfersProfileSuccess(response);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ETransfersProfileView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    /**
     * Runs showLoading on a view that attaches after the call was made.
     */
    @Override
    public void apply(ETransfersProfileView mvpView) {
      mvpView.showLoading();
    }
  }

}
