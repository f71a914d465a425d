/*
 * Stands in as the ListAtmsBranchsView the presenter talks to: each of the six methods wraps its
 * call in a command, gives it to the command queue, then forwards the call to every attached view.
 * Every command uses OneExecutionStateStrategy, so a command that reached the views is dropped
 * from the queue, while one raised with no view attached stays queued and runs once when a view
 * attaches. ATM and branch results travel as separate commands, so one never replaces the other.
 */
package ca.com.melvono.celero.pvt.branches;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ListAtmsBranchsView$$State extends MvpViewState<ListAtmsBranchsView>
    implements ListAtmsBranchsView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queued before the view check so the command survives when no view is attached.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, which is what leaves the command waiting for the next
    // attach.
    if (hasNotView()) return;

    for (ListAtmsBranchsView view : views) {
      view.hideLoading();
    }

    // Only runs once every view got the call; the one-execution strategy then takes the command
    // out of the queue.
    viewCommands.afterApply(command);
  }

  @Override
  public void onListAtmsFailed(String message, ErrorObj errorObj) {
    // Message and error object are stored on the command so a replay delivers the same failure.
    OnListAtmsFailedCommand command = new OnListAtmsFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ListAtmsBranchsView view : views) {
      view.onListAtmsFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onListAtmsSuccess(ResponseListAtms responseListAtms) {
    // The ATM response is held by the command until applied, so a view attaching later still gets
    // the list.
    OnListAtmsSuccessCommand command = new OnListAtmsSuccessCommand(responseListAtms);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ListAtmsBranchsView view : views) {
      view.onListAtmsSuccess(responseListAtms);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onListBranchsFailed(String message, ErrorObj errorObj) {
    // Branch failures use their own command, so a later view sees the branch failure separately
    // from any ATM failure.
    OnListBranchsFailedCommand command = new OnListBranchsFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ListAtmsBranchsView view : views) {
      view.onListBranchsFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onListBranchsSuccess(ResponseListBranchs responseListBranchs) {
    // The branch response is kept on the command for replay, like the ATM response above.
    OnListBranchsSuccessCommand command = new OnListBranchsSuccessCommand(responseListBranchs);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ListAtmsBranchsView view : views) {
      view.onListBranchsSuccess(responseListBranchs);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    // Loading commands are queued like the others, so a view attaching mid-request still shows the
    // loading state.
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ListAtmsBranchsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ListAtmsBranchsView> {
    HideLoadingCommand() {
      // The tag and strategy class given here decide how the queue adds and removes this command.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ListAtmsBranchsView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * Carries the failure arguments as public final fields so apply can replay them unchanged.
   */
  public class OnListAtmsFailedCommand extends ViewCommand<ListAtmsBranchsView> {
    public final String message;

    public final ErrorObj errorObj;

    OnListAtmsFailedCommand(String message, ErrorObj errorObj) {
      super("onListAtmsFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ListAtmsBranchsView mvpView) {
      mvpView.onListAtmsFailed(message, errorObj);
    }
  }

  public class OnListAtmsSuccessCommand extends ViewCommand<ListAtmsBranchsView> {
    public final ResponseListAtms responseListAtms;

    OnListAtmsSuccessCommand(ResponseListAtms responseListAtms) {
      super("onListAtmsSuccess", OneExecutionStateStrategy.class);
      this.responseListAtms = responseListAtms;
    }

    @Override
    public void apply(ListAtmsBranchsView mvpView) {
      mvpView.onListAtmsSuccess(responseListAtms);
    }
  }

  public class OnListBranchsFailedCommand extends ViewCommand<ListAtmsBranchsView> {
    public final String message;

    public final ErrorObj errorObj;

    OnListBranchsFailedCommand(String message, ErrorObj errorObj) {
      super("onListBranchsFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ListAtmsBranchsView mvpView) {
      mvpView.onListBranchsFailed(message, errorObj);
    }
  }

  public class OnListBranchsSuccessCommand extends ViewCommand<ListAtmsBranchsView> {
    public final ResponseListBranchs responseListBranchs;

    OnListBranchsSuccessCommand(ResponseListBranchs responseListBranchs) {
      super("onListBranchsSuccess", OneExecutionStateStrategy.class);
      this.responseListBranchs = responseListBranchs;
    }

    @Override
    public void apply(ListAtmsBranchsView mvpView) {
      mvpView.onListBranchsSuccess(responseListBranchs);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ListAtmsBranchsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ListAtmsBranchsView mvpView) {
      mvpView.showLoading();
    }
  }

}
