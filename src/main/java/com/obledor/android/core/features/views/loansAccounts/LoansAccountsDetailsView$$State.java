/*
 * Buffers calls to LoansAccountsDetailsView between a presenter and whatever views are attached.
 * Each override follows the same order: create a command, call beforeApply, stop if there is no
 * view, call the view method on each attached view, then call afterApply. With
 * OneExecutionStateStrategy on all four commands, a call is queued until some view has received it
 * once. After that it is removed, so a loading, error or details result arriving while detached is
 * shown on reattach and not repeated.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansAccountsDetailsView$$State extends MvpViewState<LoansAccountsDetailsView> implements LoansAccountsDetailsView
{
	@Override
	public void hideLoading()
	{
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// beforeApply must run first; a call made while detached would otherwise be lost instead
		// of queued.
		viewCommands.beforeApply(hideLoadingCommand);

		// When views is empty the command remains pending, and the queue will apply it to the next
		// view that attaches.
		if(hasNotView())
			return;

		// Each attached view gets the same call, so two attached screens both hide their loader.
		for(LoansAccountsDetailsView view : views)
		{
			view.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onGetLoansAccountDetailsFailed(String errorMessage, ErrorObj errorObj)
	{
		OnGetLoansAccountDetailsFailedCommand onGetLoansAccountDetailsFailedCommand = new OnGetLoansAccountDetailsFailedCommand(
				errorMessage, errorObj);
		viewCommands.beforeApply(onGetLoansAccountDetailsFailedCommand);

		if(hasNotView())
			return;

		for(LoansAccountsDetailsView view : views)
		{
			view.onGetLoansAccountDetailsFailed(errorMessage, errorObj);
		}

		// Only reached after at least one view handled the call, which is when
		// OneExecutionStateStrategy lets the command be discarded.
		viewCommands.afterApply(onGetLoansAccountDetailsFailedCommand);
	}

	@Override
	public void onGetLoansAccountDetailsSuccess(ResponseLoansAccountDetails response)
	{
		OnGetLoansAccountDetailsSuccessCommand onGetLoansAccountDetailsSuccessCommand = new OnGetLoansAccountDetailsSuccessCommand(
				response);
		// Queued with the response, so a details result arriving during a view's absence is shown
		// when it returns.
		viewCommands.beforeApply(onGetLoansAccountDetailsSuccessCommand);

		if(hasNotView())
			return;

		for(LoansAccountsDetailsView view : views)
		{
			view.onGetLoansAccountDetailsSuccess(response);
		}

		viewCommands.afterApply(onGetLoansAccountDetailsSuccessCommand);
	}

	@Override
	public void showLoading()
	{
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if(hasNotView())
			return;

		for(LoansAccountsDetailsView view : views)
		{
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<LoansAccountsDetailsView>
	{
		HideLoadingCommand() {super("hideLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansAccountsDetailsView mvpView)
		{
			mvpView.hideLoading();
		}
	}

	/**
	 * Carries the failure arguments for a deferred call; apply passes both unchanged to the view.
	 */
	public class OnGetLoansAccountDetailsFailedCommand extends ViewCommand<LoansAccountsDetailsView>
	{
		public final String errorMessage;
		public final ErrorObj errorObj;

		OnGetLoansAccountDetailsFailedCommand(String errorMessage, ErrorObj errorObj)
		{
			super("onGetLoansAccountDetailsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(LoansAccountsDetailsView mvpView)
		{
			mvpView.onGetLoansAccountDetailsFailed(errorMessage, errorObj);
		}
	}

	/**
	 * Keeps the ResponseLoansAccountDetails reference so apply can deliver it to a view that
	 * attaches after the call.
	 */
	public class OnGetLoansAccountDetailsSuccessCommand extends ViewCommand<LoansAccountsDetailsView>
	{
		public final ResponseLoansAccountDetails response;

		OnGetLoansAccountDetailsSuccessCommand(ResponseLoansAccountDetails response)
		{
			super("onGetLoansAccountDetailsSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(LoansAccountsDetailsView mvpView)
		{
			mvpView.onGetLoansAccountDetailsSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<LoansAccountsDetailsView>
	{
		ShowLoadingCommand() {super("showLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansAccountsDetailsView mvpView)
		{
			mvpView.showLoading();
		}
	}
}
