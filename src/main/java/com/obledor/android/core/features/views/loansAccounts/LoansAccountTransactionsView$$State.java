/*
 * Lets a presenter call the four LoansAccountTransactionsView methods whether or not a screen is
 * currently attached. Each method wraps its arguments in a command, registers it with the
 * inherited viewCommands queue, forwards the call to every attached view, and then tells the queue
 * the command was applied. Every command uses Moxy's OneExecutionStateStrategy. A call made while
 * no view is attached therefore stays queued and is replayed once to the next view that attaches.
 * A call that already reached a view is dropped and never replayed.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansAccountTransactionsView$$State extends MvpViewState<LoansAccountTransactionsView> implements LoansAccountTransactionsView
{
	@Override
	public void hideLoading()
	{
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// Registering before the early return is what keeps the command pending when no view is
		// attached; under OneExecutionStateStrategy this adds it to the queue.
		viewCommands.beforeApply(hideLoadingCommand);

		// Returning here skips afterApply, so the command stays queued and a view attaching later
		// still receives it.
		if(hasNotView())
			return;

		for(LoansAccountTransactionsView view : views)
		{
			view.hideLoading();
		}

		// Under OneExecutionStateStrategy this removes the command again, so a view that attaches
		// later is not told to hide a loader a second time.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onLoansAccountTransactionsFailed(String errorMessage, ErrorObj errorObj)
	{
		// The message and ErrorObj travel inside the command so the same pair can be delivered
		// later if no view is present now.
		OnLoansAccountTransactionsFailedCommand onLoansAccountTransactionsFailedCommand = new OnLoansAccountTransactionsFailedCommand(
				errorMessage, errorObj);
		viewCommands.beforeApply(onLoansAccountTransactionsFailedCommand);

		if(hasNotView())
			return;

		for(LoansAccountTransactionsView view : views)
		{
			view.onLoansAccountTransactionsFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onLoansAccountTransactionsFailedCommand);
	}

	@Override
	public void onLoansAccountTransactionsSuccess(ResponseGenericTransactions response)
	{
		OnLoansAccountTransactionsSuccessCommand onLoansAccountTransactionsSuccessCommand = new OnLoansAccountTransactionsSuccessCommand(
				response);
		viewCommands.beforeApply(onLoansAccountTransactionsSuccessCommand);

		if(hasNotView())
			return;

		for(LoansAccountTransactionsView view : views)
		{
			view.onLoansAccountTransactionsSuccess(response);
		}

		viewCommands.afterApply(onLoansAccountTransactionsSuccessCommand);
	}

	@Override
	public void showLoading()
	{
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if(hasNotView())
			return;

		for(LoansAccountTransactionsView view : views)
		{
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<LoansAccountTransactionsView>
	{
		/**
		 * The tag string names the view method this command calls; the strategy class decides how
		 * long the command stays in the queue.
		 */
		HideLoadingCommand() {super("hideLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansAccountTransactionsView mvpView)
		{
			mvpView.hideLoading();
		}
	}

	public class OnLoansAccountTransactionsFailedCommand extends ViewCommand<LoansAccountTransactionsView>
	{
		/**
		 * Final fields mean a replayed command passes the same references the presenter originally
		 * supplied.
		 */
		public final String errorMessage;
		public final ErrorObj errorObj;

		OnLoansAccountTransactionsFailedCommand(String errorMessage, ErrorObj errorObj)
		{
			super("onLoansAccountTransactionsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(LoansAccountTransactionsView mvpView)
		{
			mvpView.onLoansAccountTransactionsFailed(errorMessage, errorObj);
		}
	}

	public class OnLoansAccountTransactionsSuccessCommand extends ViewCommand<LoansAccountTransactionsView>
	{
		/**
		 * Holds the response until apply runs, either at once for attached views or later from the
		 * queue.
		 */
		public final ResponseGenericTransactions response;

		OnLoansAccountTransactionsSuccessCommand(ResponseGenericTransactions response)
		{
			super("onLoansAccountTransactionsSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(LoansAccountTransactionsView mvpView)
		{
			mvpView.onLoansAccountTransactionsSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<LoansAccountTransactionsView>
	{
		ShowLoadingCommand() {super("showLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansAccountTransactionsView mvpView)
		{
			mvpView.showLoading();
		}
	}
}
