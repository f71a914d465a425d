/*
 * Sits between a presenter and LoansPaymentsPlanView, recording every call as a command in
 * viewCommands and forwarding it to the views attached at that moment. Order matters in each
 * method: beforeApply queues the command, hasNotView decides whether to deliver now, and
 * afterApply runs only after delivery. Because every command uses OneExecutionStateStrategy, a
 * call that arrives while no view is attached is replayed once to the next attaching view and then
 * discarded.
 */
package com.obledor.android.core.features.views.loansPaymentsPlan;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansPaymentsPlanView$$State extends MvpViewState<LoansPaymentsPlanView> implements LoansPaymentsPlanView
{
	@Override
	public void hideLoading()
	{
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// Queued before anything else so a call made with no attached view can be replayed later.
		viewCommands.beforeApply(hideLoadingCommand);

		// Leaves the command queued; calling afterApply here would drop a call that no view has
		// seen.
		if(hasNotView())
			return;

		// The call is forwarded to each attached view in turn with no filtering.
		for(LoansPaymentsPlanView view : views)
		{
			view.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onGetLoansPaymentsPlanFailed(String errorMessage, ErrorObj errorObj)
	{
		OnGetLoansPaymentsPlanFailedCommand onGetLoansPaymentsPlanFailedCommand = new OnGetLoansPaymentsPlanFailedCommand(
				errorMessage, errorObj);
		// The failure command enters the queue first, so an error reported while the screen is
		// away still appears when it returns.
		viewCommands.beforeApply(onGetLoansPaymentsPlanFailedCommand);

		if(hasNotView())
			return;

		for(LoansPaymentsPlanView view : views)
		{
			view.onGetLoansPaymentsPlanFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onGetLoansPaymentsPlanFailedCommand);
	}

	@Override
	public void onGetLoansPaymentsPlanSuccess(ResponsePaymentsPlan response)
	{
		OnGetLoansPaymentsPlanSuccessCommand onGetLoansPaymentsPlanSuccessCommand = new OnGetLoansPaymentsPlanSuccessCommand(
				response);
		viewCommands.beforeApply(onGetLoansPaymentsPlanSuccessCommand);

		if(hasNotView())
			return;

		for(LoansPaymentsPlanView view : views)
		{
			view.onGetLoansPaymentsPlanSuccess(response);
		}

		// Clears the command from the queue after delivery, so a view attaching afterwards does
		// not receive the payments plan twice.
		viewCommands.afterApply(onGetLoansPaymentsPlanSuccessCommand);
	}

	@Override
	public void showLoading()
	{
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if(hasNotView())
			return;

		for(LoansPaymentsPlanView view : views)
		{
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<LoansPaymentsPlanView>
	{
		HideLoadingCommand() {super("hideLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansPaymentsPlanView mvpView)
		{
			mvpView.hideLoading();
		}
	}

	public class OnGetLoansPaymentsPlanFailedCommand extends ViewCommand<LoansPaymentsPlanView>
	{
		public final String errorMessage;
		public final ErrorObj errorObj;

		/**
		 * Package-private constructor; only this class's showLoading, hideLoading and result
		 * methods create commands, each with a fixed tag and OneExecutionStateStrategy.
		 */
		OnGetLoansPaymentsPlanFailedCommand(String errorMessage, ErrorObj errorObj)
		{
			super("onGetLoansPaymentsPlanFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(LoansPaymentsPlanView mvpView)
		{
			mvpView.onGetLoansPaymentsPlanFailed(errorMessage, errorObj);
		}
	}

	public class OnGetLoansPaymentsPlanSuccessCommand extends ViewCommand<LoansPaymentsPlanView>
	{
		/**
		 * Holds the ResponsePaymentsPlan passed to onGetLoansPaymentsPlanSuccess so apply can hand
		 * it to a view later.
		 */
		public final ResponsePaymentsPlan response;

		OnGetLoansPaymentsPlanSuccessCommand(ResponsePaymentsPlan response)
		{
			super("onGetLoansPaymentsPlanSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(LoansPaymentsPlanView mvpView)
		{
			mvpView.onGetLoansPaymentsPlanSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<LoansPaymentsPlanView>
	{
		/**
		 * The tag is the view method name; OneExecutionStateStrategy keeps the command only until
		 * one delivery succeeds.
		 */
		ShowLoadingCommand() {super("showLoading", OneExecutionStateStrategy.class);}

		@Override
		public void apply(LoansPaymentsPlanView mvpView)
		{
			mvpView.showLoading();
		}
	}
}
