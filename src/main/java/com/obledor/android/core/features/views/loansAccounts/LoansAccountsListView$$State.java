/*
 * Queues and forwards calls to LoansAccountsListView so that results from a presenter are not lost
 * while no view is attached. Each public method builds a command and hands it to viewCommands
 * before touching any view. If views are attached, it calls each one and then marks the command
 * applied. The shared OneExecutionStateStrategy means each call reaches views exactly once:
 * immediately if any are attached, otherwise when the next one attaches.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansAccountsListView$$State extends MvpViewState<LoansAccountsListView> implements LoansAccountsListView
{
	@Override
	public void hideLoading()
	{
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// Adding the command before the view check is what lets a hide-loading call made during a
		// configuration change reach the recreated view.
		viewCommands.beforeApply(hideLoadingCommand);

		// No attached view means no delivery now; the queued command waits and afterApply is
		// skipped on purpose.
		if(hasNotView())
			return;

		for(LoansAccountsListView view : views)
		{
			view.hideLoading();
		}

		// Removes the command so a later attach does not replay it to a view that already handled
		// it.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onGetLoansAccountsFailed(String errorMessage, ErrorObj errorObj)
	{
		OnGetLoansAccountsFailedCommand onGetLoansAccountsFailedCommand = new OnGetLoansAccountsFailedCommand(
				errorMessage, errorObj);
		viewCommands.beforeApply(onGetLoansAccountsFailedCommand);

		if(hasNotView())
			return;

		for(LoansAccountsListView view : views)
		{
			view.onGetLoansAccountsFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onGetLoansAccountsFailedCommand);
	}

	@Override
	public void onGetLoansAccountsSuccess(ResponseGenericAccounts response)
	{
		OnGetLoansAccountsSuccessCommand onGetLoansAccountsSuccessCommand = new OnGetLoansAccountsSuccessCommand(
				response);
		// Once this runs, the ResponseGenericAccounts reference is held in the queue until some
		// view receives it.
		viewCommands.beforeApply(onGetLoansAccountsSuccessCommand);

		if(hasNotView())
			return;

		for(LoansAccountsListView view : views)
		{
			view.onGetLoansAccountsSuccess(response);
		}

		viewCommands.afterApply(onGetLoansAccountsSuccessCommand);
	}

	@Override
	public void showLoading()
	{
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if(hasNotView())
			return;

		for(LoansAccountsListView view : views)
		{
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<LoansAccountsListView>
	{
		HideLoadingCommand() {super("hideLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansAccountsListView mvpView)
		{
			mvpView.hideLoading();
		}
	}

	/**
	 * The error message and ErrorObj are stored so the failure can be shown after a delay without
	 * the presenter repeating the call.
	 */
	public class OnGetLoansAccountsFailedCommand extends ViewCommand<LoansAccountsListView>
	{
		public final String errorMessage;
		public final ErrorObj errorObj;

		OnGetLoansAccountsFailedCommand(String errorMessage, ErrorObj errorObj)
		{
			super("onGetLoansAccountsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(LoansAccountsListView mvpView)
		{
			mvpView.onGetLoansAccountsFailed(errorMessage, errorObj);
		}
	}

	public class OnGetLoansAccountsSuccessCommand extends ViewCommand<LoansAccountsListView>
	{
		/**
		 * Final field fixed at construction; apply reads it when the command runs.
		 */
		public final ResponseGenericAccounts response;

		OnGetLoansAccountsSuccessCommand(ResponseGenericAccounts response)
		{
			super("onGetLoansAccountsSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(LoansAccountsListView mvpView)
		{
			mvpView.onGetLoansAccountsSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<LoansAccountsListView>
	{
		/**
		 * The tag is the view method name and the strategy class controls the command's lifetime
		 * in the queue.
		 */
		ShowLoadingCommand() {super("showLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansAccountsListView mvpView)
		{
			mvpView.showLoading();
		}
	}
}
