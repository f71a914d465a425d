/*
 * Moxy view state for RecoverUsernameByContactView. Each view method wraps its arguments in a
 * ViewCommand, records it with viewCommands.beforeApply, forwards the call to every attached view,
 * and then calls afterApply. All four commands use OneExecutionStateStrategy. A command recorded
 * while no view is attached is kept and replayed once to the next view. A command that was
 * delivered to attached views is dropped from the queue afterward.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RecoverUsernameByContactView$$State extends MvpViewState<RecoverUsernameByContactView> implements RecoverUsernameByContactView
{
	public class ShowLoadingCommand extends ViewCommand<RecoverUsernameByContactView>
	{
		ShowLoadingCommand()
		{
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(RecoverUsernameByContactView mvpView)
		{
			mvpView.showLoading();
		}
	}

	@Override
	public void showLoading()
	{
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		// With no view attached, the method returns before afterApply, which leaves the command
		// queued for replay to the next view that attaches.
		if (hasNotView()) return;

		for (RecoverUsernameByContactView v : views)
		{
			v.showLoading();
		}

		// The command is removed only after every attached view has run it, which keeps it out of
		// later replays.
		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<RecoverUsernameByContactView>
	{
		HideLoadingCommand()
		{
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(RecoverUsernameByContactView mvpView)
		{
			mvpView.hideLoading();
		}
	}

	@Override
	public void hideLoading()
	{
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		viewCommands.beforeApply(hideLoadingCommand);

		// Same early return as in showLoading. Because commands replay in the order they were
		// recorded, a view attaching later gets showLoading and then hideLoading, and ends up not
		// loading.
		if (hasNotView()) return;

		for (RecoverUsernameByContactView v : views)
		{
			v.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	public class OnRecoverUsernameByContactsSuccessCommand extends ViewCommand<RecoverUsernameByContactView>
	{
		/**
		 * Kept so apply can replay the same response object to a view that attaches later.
		 */
		public final ResponseObjectResult<RecoverUsernameByContactResponse> response;

		OnRecoverUsernameByContactsSuccessCommand(ResponseObjectResult<RecoverUsernameByContactResponse> response)
		{
			super("onRecoverUsernameByContactsSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(RecoverUsernameByContactView mvpView)
		{
			mvpView.onRecoverUsernameByContactsSuccess(response);
		}
	}

	@Override
	public void onRecoverUsernameByContactsSuccess(ResponseObjectResult<RecoverUsernameByContactResponse> response)
	{
		OnRecoverUsernameByContactsSuccessCommand onRecoverUsernameByContactsSuccessCommand = new OnRecoverUsernameByContactsSuccessCommand(response);
		viewCommands.beforeApply(onRecoverUsernameByContactsSuccessCommand);

		// A success arriving while no view is attached is queued with its response and delivered
		// once when a view attaches.
		if (hasNotView()) return;

		for (RecoverUsernameByContactView v : views)
		{
			v.onRecoverUsernameByContactsSuccess(response);
		}

		viewCommands.afterApply(onRecoverUsernameByContactsSuccessCommand);
	}

	public class OnRecoverUsernameByContactsFailedCommand extends ViewCommand<RecoverUsernameByContactView>
	{
		/**
		 * Both values are stored as given, including the empty message and null ErrorObj that the
		 * model sends for an incomplete response body.
		 */
		public final String errorMessage;
		public final ErrorObj errorObj;

		OnRecoverUsernameByContactsFailedCommand(String errorMessage, ErrorObj errorObj)
		{
			super("onRecoverUsernameByContactsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(RecoverUsernameByContactView mvpView)
		{
			mvpView.onRecoverUsernameByContactsFailed(errorMessage, errorObj);
		}
	}

	@Override
	public void onRecoverUsernameByContactsFailed(String errorMessage, ErrorObj errorObj)
	{
		OnRecoverUsernameByContactsFailedCommand onRecoverUsernameByContactsFailedCommand = new OnRecoverUsernameByContactsFailedCommand(
				errorMessage, errorObj);
		viewCommands.beforeApply(onRecoverUsernameByContactsFailedCommand);

		if (hasNotView()) return;

		for (RecoverUsernameByContactView v : views)
		{
			v.onRecoverUsernameByContactsFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onRecoverUsernameByContactsFailedCommand);
	}
}
