/*
 * Moxy view state for the e-statements list view. Each of the four view methods wraps its
 * arguments in a command, queues it, forwards the call to every attached view and then hands the
 * command back. Every command uses OneExecutionStateStrategy, so a command is kept only until it
 * has run once.
 */
package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ViewEStatementsView$$State extends MvpViewState<ViewEStatementsView>
    implements ViewEStatementsView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // The command is queued before the view check, so a call made while no view is attached is
    // kept for the next attach.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, which is what leaves the command queued; when a view is
    // present the call runs at once.
    if (hasNotView()) return;

    for (ViewEStatementsView view : views) {
      view.hideLoading();
    }

    // The command is handed back only after every attached view has run the call, and its
    // one-execution strategy then drops it, so the next attach does not replay it.
    viewCommands.afterApply(command);
  }

  @Override
  public void onGetEStatementsFailed(String errorMessage, ErrorObj errorObj) {
    // The message and error object are stored in the command, so a later replay passes the same
    // values.
    OnGetEStatementsFailedCommand command = new OnGetEStatementsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ViewEStatementsView view : views) {
      view.onGetEStatementsFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetEStatementsSuccess(ViewEStatementsResponse viewEStatementsResponse) {
    OnGetEStatementsSuccessCommand command = new OnGetEStatementsSuccessCommand(viewEStatementsResponse);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ViewEStatementsView view : views) {
      view.onGetEStatementsSuccess(viewEStatementsResponse);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ViewEStatementsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each command's name string matches the view method it calls, and apply calls that method again
   * on the view being attached.
   */
  public class HideLoadingCommand extends ViewCommand<ViewEStatementsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ViewEStatementsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetEStatementsFailedCommand extends ViewCommand<ViewEStatementsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetEStatementsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetEStatementsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ViewEStatementsView mvpView) {
      mvpView.onGetEStatementsFailed(errorMessage, errorObj);
    }
  }

  /**
   * The command holds the response itself, so a replay hands the view the same object the
   * presenter received.
   */
  public class OnGetEStatementsSuccessCommand extends ViewCommand<ViewEStatementsView> {
    public final ViewEStatementsResponse viewEStatementsResponse;

    OnGetEStatementsSuccessCommand(ViewEStatementsResponse viewEStatementsResponse) {
      super("onGetEStatementsSuccess", OneExecutionStateStrategy.class);
      this.viewEStatementsResponse = viewEStatementsResponse;
    }

    @Override
    public void apply(ViewEStatementsView mvpView) {
      mvpView.onGetEStatementsSuccess(viewEStatementsResponse);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ViewEStatementsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ViewEStatementsView mvpView) {
      mvpView.showLoading();
    }
  }

}
