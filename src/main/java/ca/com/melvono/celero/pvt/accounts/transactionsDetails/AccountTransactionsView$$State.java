/*
 * Sits between AccountTransactionsPresenter and its attached views. Each of the four view methods
 * wraps its arguments in a command and records it with viewCommands.beforeApply. It then delivers
 * the call to every attached view and finishes with viewCommands.afterApply. With no view
 * attached, the method returns right after beforeApply, so the command stays recorded for Moxy to
 * apply once a view attaches. All four commands use OneExecutionStateStrategy, so a delivered
 * command is not replayed again.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AccountTransactionsView$$State extends MvpViewState<AccountTransactionsView> implements AccountTransactionsView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Recording comes before the view check so that a call made while no view is attached is kept
    // rather than lost.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (AccountTransactionsView view : views) {
      view.hideLoading();
    }

    // This is reached only after delivery, so a command recorded while no view was attached stays
    // queued.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onCurrentAccountTransactionsFailed(String tag, ErrorObj errorObj) {
    // The tag is stored in the command field named errorMessage, and apply passes it back as the
    // first argument, so the view sees the same value.
    OnCurrentAccountTransactionsFailedCommand onCurrentAccountTransactionsFailedCommand = new OnCurrentAccountTransactionsFailedCommand(tag, errorObj);
    viewCommands.beforeApply(onCurrentAccountTransactionsFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (AccountTransactionsView view : views) {
      view.onCurrentAccountTransactionsFailed(tag, errorObj);
    }

    viewCommands.afterApply(onCurrentAccountTransactionsFailedCommand);
  }

  @Override
  public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions response) {
    OnCurrentAccountTransactionsSuccessCommand onCurrentAccountTransactionsSuccessCommand = new OnCurrentAccountTransactionsSuccessCommand(response);
    viewCommands.beforeApply(onCurrentAccountTransactionsSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (AccountTransactionsView view : views) {
      view.onCurrentAccountTransactionsSuccess(response);
    }

    viewCommands.afterApply(onCurrentAccountTransactionsSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (AccountTransactionsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<AccountTransactionsView> {
    HideLoadingCommand() {
      // The string names the command, and the strategy class decides whether the command is kept
      // after it has been applied.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountTransactionsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnCurrentAccountTransactionsFailedCommand extends ViewCommand<AccountTransactionsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnCurrentAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onCurrentAccountTransactionsFailed", OneExecutionStateStrategy.class);

      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(AccountTransactionsView mvpView) {
      mvpView.onCurrentAccountTransactionsFailed(errorMessage, errorObj);
    }
  }

  public class OnCurrentAccountTransactionsSuccessCommand extends ViewCommand<AccountTransactionsView> {
    /**
     * Holds the value of response.body() from the presenter; Retrofit returns null there for
     * unsuccessful responses, so this can be null.
     */
    public final ResponseGenericTransactions responseGenericTransactions;

    OnCurrentAccountTransactionsSuccessCommand(ResponseGenericTransactions responseGenericTransactions) {
      super("onCurrentAccountTransactionsSuccess", OneExecutionStateStrategy.class);

      this.responseGenericTransactions = responseGenericTransactions;
    }

    @Override
    public void apply(AccountTransactionsView mvpView) {
      // A replay delivers the same stored object, not a fresh copy.
      mvpView.onCurrentAccountTransactionsSuccess(responseGenericTransactions);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<AccountTransactionsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountTransactionsView mvpView) {
      mvpView.showLoading();
    }
  }
}
