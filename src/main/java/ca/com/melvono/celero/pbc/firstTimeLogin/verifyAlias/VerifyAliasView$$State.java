/*
 * Queues and forwards view calls for alias verification. Each method builds a command and queues
 * it; if views are attached, it runs the command on each of them and then marks it applied.
 * Because all four commands use the one-execution strategy, a call made while no view is attached
 * is delivered once, to the next view that attaches.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VerifyAliasView$$State extends MvpViewState<VerifyAliasView> implements VerifyAliasView {
	@Override
	public void hideLoading() {
		VerifyAliasView$$State.HideLoadingCommand hideLoadingCommand = new VerifyAliasView$$State.HideLoadingCommand();
		// Queuing first keeps the command when no view is attached.
		viewCommands.beforeApply(hideLoadingCommand);
		// Returning here skips afterApply, so the command stays queued.
		if(hasNotView()) return;

		for (VerifyAliasView verifyAliasView : views) {
			verifyAliasView.hideLoading();
		}

		// Marks the command applied; under the one-execution strategy this removes it from the
		// queue.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onVerifyAliasFailed(String errorMessage, ErrorObj errorObj) {
		VerifyAliasView$$State.OnVerifyAliasFailedCommand onVerifyAliasFailedCommand = new VerifyAliasView$$State.OnVerifyAliasFailedCommand(errorMessage, errorObj);
		// A failure reported while the screen is detached is kept and shown once after the screen
		// attaches again.
		viewCommands.beforeApply(onVerifyAliasFailedCommand);
		if(hasNotView()) return;

		for (VerifyAliasView verifyAliasView : views) {
			verifyAliasView.onVerifyAliasFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onVerifyAliasFailedCommand);
	}

	@Override
	public void onVerifyAliasSuccess(ResponseObjectResultDefault response) {
		VerifyAliasView$$State.OnVerifyAliasSuccessCommand onVerifyAliasSuccessCommand = new VerifyAliasView$$State.OnVerifyAliasSuccessCommand(response);
		// Success works the same way: the response object is held in the command until a view
		// receives it.
		viewCommands.beforeApply(onVerifyAliasSuccessCommand);
		if(hasNotView()) return;

		for (VerifyAliasView verifyAliasView : views) {
			verifyAliasView.onVerifyAliasSuccess(response);
		}

		viewCommands.afterApply(onVerifyAliasSuccessCommand);
	}

	@Override
	public void showLoading() {
		VerifyAliasView$$State.ShowLoadingCommand showLoadingCommand = new VerifyAliasView$$State.ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);
		if(hasNotView()) return;

		for (VerifyAliasView verifyAliasView : views) {
			verifyAliasView.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	/**
	 * Replay form of hideLoading; the string is the command's tag.
	 */
	public class HideLoadingCommand extends ViewCommand<VerifyAliasView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VerifyAliasView verifyAliasView) {
			verifyAliasView.hideLoading();
		}
	}

	public class ShowLoadingCommand extends ViewCommand<VerifyAliasView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VerifyAliasView verifyAliasView) {
			verifyAliasView.showLoading();
		}
	}

	/**
	 * Holds the error text and object for replay to a view that attaches later.
	 */
	public class OnVerifyAliasFailedCommand extends ViewCommand<VerifyAliasView> {
		public final String errorMessage;

		public final ErrorObj errorObj;

		OnVerifyAliasFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onVerifyAliasFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(VerifyAliasView verifyAliasView) {
			verifyAliasView.onVerifyAliasFailed(errorMessage, errorObj);
		}
	}

	/**
	 * Holds the response reference for a later replay.
	 */
	public class OnVerifyAliasSuccessCommand extends ViewCommand<VerifyAliasView> {
		public final ResponseObjectResultDefault response;

		OnVerifyAliasSuccessCommand(ResponseObjectResultDefault response) {
			super("onVerifyAliasSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(VerifyAliasView verifyAliasView) {
			verifyAliasView.onVerifyAliasSuccess(response);
		}
	}
}
