/*
 * Moxy view state for RecoverUsernameLoginView. Every view method builds a ViewCommand holding its
 * arguments, records it through beforeApply, calls the same method on each attached view, and
 * finishes with afterApply. Because all four commands use OneExecutionStateStrategy, a command
 * that finds no view stays queued and runs once on the next view to attach. A command that reached
 * attached views is removed from the queue.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RecoverUsernameLoginView$$State extends MvpViewState<RecoverUsernameLoginView> implements RecoverUsernameLoginView
{
	public class ShowLoadingCommand extends ViewCommand<RecoverUsernameLoginView>
	{
		ShowLoadingCommand()
		{
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(RecoverUsernameLoginView mvpView)
		{
			mvpView.showLoading();
		}
	}

	@Override
	public void showLoading()
	{
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		// Returning here skips afterApply, so the recorded command survives until a view attaches
		// and receives it.
		if (hasNotView()) return;

		for (RecoverUsernameLoginView v : views)
		{
			v.showLoading();
		}

		// The command leaves the queue only once every attached view has handled it.
		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<RecoverUsernameLoginView>
	{
		HideLoadingCommand()
		{
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(RecoverUsernameLoginView mvpView)
		{
			mvpView.hideLoading();
		}
	}

	@Override
	public void hideLoading()
	{
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		viewCommands.beforeApply(hideLoadingCommand);

		// The same early return applies here. A view attaching later replays showLoading and
		// hideLoading in order and ends up not loading.
		if (hasNotView()) return;

		for (RecoverUsernameLoginView v : views)
		{
			v.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	public class OnRecoverUsernameLoginSuccessCommand extends ViewCommand<RecoverUsernameLoginView>
	{
		/**
		 * Kept so apply can deliver the same response to a view that attaches later.
		 */
		public final ResponseObjectResultDefault response;

		OnRecoverUsernameLoginSuccessCommand(ResponseObjectResultDefault response)
		{
			super("onRecoverUsernameLoginSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(RecoverUsernameLoginView mvpView)
		{
			mvpView.onRecoverUsernameLoginSuccess(response);
		}
	}

	@Override
	public void onRecoverUsernameLoginSuccess(ResponseObjectResultDefault response)
	{
		OnRecoverUsernameLoginSuccessCommand onRecoverUsernameLoginSuccessCommand = new OnRecoverUsernameLoginSuccessCommand(response);
		viewCommands.beforeApply(onRecoverUsernameLoginSuccessCommand);

		// A login success with no view attached waits in the queue along with its response.
		if (hasNotView()) return;

		for (RecoverUsernameLoginView v : views)
		{
			v.onRecoverUsernameLoginSuccess(response);
		}

		viewCommands.afterApply(onRecoverUsernameLoginSuccessCommand);
	}

	public class OnRecoverUsernameLoginFailedCommand extends ViewCommand<RecoverUsernameLoginView>
	{
		/**
		 * The message and ErrorObj are stored as given, including the empty string and null the
		 * model passes when the body is missing.
		 */
		public final String errorMessage;
		public final ErrorObj errorObj;

		OnRecoverUsernameLoginFailedCommand(String errorMessage, ErrorObj errorObj)
		{
			super("onRecoverUsernameLoginFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(RecoverUsernameLoginView mvpView)
		{
			mvpView.onRecoverUsernameLoginFailed(errorMessage, errorObj);
		}
	}

	@Override
	public void onRecoverUsernameLoginFailed(String errorMessage, ErrorObj errorObj)
	{
		OnRecoverUsernameLoginFailedCommand onRecoverUsernameLoginFailedCommand = new OnRecoverUsernameLoginFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(onRecoverUsernameLoginFailedCommand);

		if (hasNotView()) return;

		for (RecoverUsernameLoginView v : views)
		{
			v.onRecoverUsernameLoginFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onRecoverUsernameLoginFailedCommand);
	}
}
