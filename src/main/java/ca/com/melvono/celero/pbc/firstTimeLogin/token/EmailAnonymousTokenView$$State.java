/*
 * Sits between the presenter and the attached views. Each view method wraps its arguments in a
 * command, records the command in the queue, then runs it on every attached view. All four
 * commands use OneExecutionStateStrategy, so a command issued while no view is attached stays
 * queued until a view attaches, is replayed to it once, and is then dropped.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailAnonymousTokenView$$State extends MvpViewState<EmailAnonymousTokenView> implements EmailAnonymousTokenView {
	@Override
	public void hideLoading() {
		EmailAnonymousTokenView$$State.HideLoadingCommand hideLoadingCommand = new EmailAnonymousTokenView$$State.HideLoadingCommand();
		// Queuing happens before the view check so that the command is kept when no view is
		// attached.
		viewCommands.beforeApply(hideLoadingCommand);
		// With no view, the method returns here and skips afterApply, which leaves the command in
		// the queue for replay.
		if(hasNotView()) return;

		for (EmailAnonymousTokenView emailAnonymousTokenView : views) {
			emailAnonymousTokenView.hideLoading();
		}

		// Under the one-execution strategy this removes the command, so a view that attaches later
		// will not get the hide again.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onSendAnonymousEmailTokenFailed(String errorMessage, ErrorObj errorObj) {
		EmailAnonymousTokenView$$State.OnSendAnonymousEmailTokenFailedCommand onSendAnonymousEmailTokenFailedCommand = new EmailAnonymousTokenView$$State.OnSendAnonymousEmailTokenFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(onSendAnonymousEmailTokenFailedCommand);
		if(hasNotView()) return;

		for (EmailAnonymousTokenView emailAnonymousTokenView : views) {
			emailAnonymousTokenView.onSendAnonymousEmailTokenFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onSendAnonymousEmailTokenFailedCommand);
	}

	@Override
	public void onSendAnonymousEmailTokenSuccess(ResponseObjectResult<EmailAnonymousTokenResponse> response) {
		// The success path queues the response in the same way, so a view that attaches after the
		// reply still receives it once.
		EmailAnonymousTokenView$$State.OnSendAnonymousEmailTokenSuccessCommand onSendAnonymousEmailTokenSuccessCommand = new EmailAnonymousTokenView$$State.OnSendAnonymousEmailTokenSuccessCommand(response);
		viewCommands.beforeApply(onSendAnonymousEmailTokenSuccessCommand);
		if(hasNotView()) return;

		for (EmailAnonymousTokenView emailAnonymousTokenView : views) {
			emailAnonymousTokenView.onSendAnonymousEmailTokenSuccess(response);
		}

		viewCommands.afterApply(onSendAnonymousEmailTokenSuccessCommand);
	}

	@Override
	public void showLoading() {
		EmailAnonymousTokenView$$State.ShowLoadingCommand showLoadingCommand = new EmailAnonymousTokenView$$State.ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);
		if(hasNotView()) return;

		for (EmailAnonymousTokenView emailAnonymousTokenView : views) {
			emailAnonymousTokenView.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	/**
	 * Command form of hideLoading, used when the queue replays it to a newly attached view; the
	 * string names the view method.
	 */
	public class HideLoadingCommand extends ViewCommand<EmailAnonymousTokenView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(EmailAnonymousTokenView emailAnonymousTokenView) {
			emailAnonymousTokenView.hideLoading();
		}
	}

	/**
	 * Replay form of showLoading, with the same one-execution strategy as the other commands.
	 */
	public class ShowLoadingCommand extends ViewCommand<EmailAnonymousTokenView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(EmailAnonymousTokenView emailAnonymousTokenView) {
			emailAnonymousTokenView.showLoading();
		}
	}

	/**
	 * Keeps the error text and object so that a replay to a later view passes the same values as
	 * the original call.
	 */
	public class OnSendAnonymousEmailTokenFailedCommand extends ViewCommand<EmailAnonymousTokenView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnSendAnonymousEmailTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onSendAnonymousEmailTokenFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(EmailAnonymousTokenView emailAnonymousTokenView) {
			emailAnonymousTokenView.onSendAnonymousEmailTokenFailed(errorMessage, errorObj);
		}
	}

	/**
	 * Holds the response reference exactly as given, so a replay hands the same object to the
	 * view.
	 */
	public class OnSendAnonymousEmailTokenSuccessCommand extends ViewCommand<EmailAnonymousTokenView> {
		public final ResponseObjectResult<EmailAnonymousTokenResponse> response;

		OnSendAnonymousEmailTokenSuccessCommand(ResponseObjectResult<EmailAnonymousTokenResponse> response) {
			super("onSendAnonymousEmailTokenSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(EmailAnonymousTokenView emailAnonymousTokenView) {
			emailAnonymousTokenView.onSendAnonymousEmailTokenSuccess(response);
		}
	}
}
