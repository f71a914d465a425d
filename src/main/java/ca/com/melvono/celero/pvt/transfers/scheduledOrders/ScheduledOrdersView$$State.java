/*
 * Each view method wraps its arguments in a command object and hands it to
 * viewCommands.beforeApply. Then, if any views are attached, it calls the same method on each of
 * them and hands the command to afterApply. All eight commands use OneExecutionStateStrategy,
 * which in Moxy queues a command in beforeApply and removes it in afterApply. A call therefore
 * runs once: at once on the attached views, or later on the first view to attach. The command must
 * be queued before the early return, or a call made with no view attached would be lost.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ScheduledOrdersView$$State extends MvpViewState<ScheduledOrdersView>
    implements ScheduledOrdersView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queued first, before the view check, so the command survives when no view is attached.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, which leaves the command queued for the next view that
    // attaches.
    if (hasNotView()) return;

    // Every attached view gets the call, not only the first one.
    for (ScheduledOrdersView view : views) {
      view.hideLoading();
    }

    // Under the one-execution strategy this removes the command again, so it is not replayed on a
    // later attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj errorObj) {
    // The arguments are captured in the command so that a replay passes the values from this call.
    OnCancelScheduledOrdersFailedCommand command = new OnCancelScheduledOrdersFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.onCancelScheduledOrdersFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onCancelScheduledOrdersSuccess(ResponseObjectResultDefault response) {
    OnCancelScheduledOrdersSuccessCommand command = new OnCancelScheduledOrdersSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.onCancelScheduledOrdersSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj errorObj) {
    OnGetScheduledOrdersDetailFailedCommand command = new OnGetScheduledOrdersDetailFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.onGetScheduledOrdersDetailFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput) {
    // The detail output is kept by reference, so a replay sees the object as it is at replay time.
    OnGetScheduledOrdersDetailSuccessCommand command = new OnGetScheduledOrdersDetailSuccessCommand(scheduledOrdersDetailOutput);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.onGetScheduledOrdersDetailSuccess(scheduledOrdersDetailOutput);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetScheduledOrdersFailed(String errorMessage, ErrorObj errorObj) {
    OnGetScheduledOrdersFailedCommand command = new OnGetScheduledOrdersFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.onGetScheduledOrdersFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetScheduledOrdersSuccess(ResponseScheduledTransactions responseScheduledTransactions) {
    // The same sequence as the other methods: queue, return early without views, apply to each
    // view, then dequeue.
    OnGetScheduledOrdersSuccessCommand command = new OnGetScheduledOrdersSuccessCommand(responseScheduledTransactions);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.onGetScheduledOrdersSuccess(responseScheduledTransactions);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ScheduledOrdersView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The first constructor argument is the tag naming the view method; the second is the strategy
   * class that decides how the command is kept in the queue.
   */
  public class HideLoadingCommand extends ViewCommand<ScheduledOrdersView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    /**
     * apply is what a replay calls on a newly attached view; it repeats the original call.
     */
    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnCancelScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersView> {
    /**
     * The public final fields keep the call's arguments until the command is applied.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnCancelScheduledOrdersFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onCancelScheduledOrdersFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.onCancelScheduledOrdersFailed(errorMessage, errorObj);
    }
  }

  public class OnCancelScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersView> {
    public final ResponseObjectResultDefault response;

    OnCancelScheduledOrdersSuccessCommand(ResponseObjectResultDefault response) {
      super("onCancelScheduledOrdersSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.onCancelScheduledOrdersSuccess(response);
    }
  }

  public class OnGetScheduledOrdersDetailFailedCommand extends ViewCommand<ScheduledOrdersView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetScheduledOrdersDetailFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetScheduledOrdersDetailFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.onGetScheduledOrdersDetailFailed(errorMessage, errorObj);
    }
  }

  public class OnGetScheduledOrdersDetailSuccessCommand extends ViewCommand<ScheduledOrdersView> {
    public final ScheduledOrdersDetailOutput scheduledOrdersDetailOutput;

    OnGetScheduledOrdersDetailSuccessCommand(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput) {
      super("onGetScheduledOrdersDetailSuccess", OneExecutionStateStrategy.class);
      this.scheduledOrdersDetailOutput = scheduledOrdersDetailOutput;
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.onGetScheduledOrdersDetailSuccess(scheduledOrdersDetailOutput);
    }
  }

  public class OnGetScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetScheduledOrdersFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetScheduledOrdersFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.onGetScheduledOrdersFailed(errorMessage, errorObj);
    }
  }

  public class OnGetScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersView> {
    public final ResponseScheduledTransactions responseScheduledTransactions;

    OnGetScheduledOrdersSuccessCommand(ResponseScheduledTransactions responseScheduledTransactions) {
      super("onGetScheduledOrdersSuccess", OneExecutionStateStrategy.class);
      this.responseScheduledTransactions = responseScheduledTransactions;
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.onGetScheduledOrdersSuccess(responseScheduledTransactions);
    }
  }

  /**
   * Like HideLoadingCommand it carries no arguments; only its tag and its apply tell the two
   * apart.
   */
  public class ShowLoadingCommand extends ViewCommand<ScheduledOrdersView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ScheduledOrdersView mvpView) {
      mvpView.showLoading();
    }
  }

}
