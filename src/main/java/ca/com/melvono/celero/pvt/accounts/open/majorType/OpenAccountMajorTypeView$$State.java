/*
 * Stands between the major-type presenter and any attached OpenAccountMajorTypeView. It records
 * each view call as a command and forwards it to every attached view. Each public method wraps its
 * arguments in a ViewCommand, queues it with beforeApply, calls the same method on every view in
 * views, then marks it applied with afterApply. All four commands use Moxy's
 * OneExecutionStateStrategy. A call made while no view is attached therefore stays queued and runs
 * once when a view attaches, rather than being replayed on every later attach.
 */
package ca.com.melvono.celero.pvt.accounts.open.majorType;

import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenAccountMajorTypeView$$State extends MvpViewState<OpenAccountMajorTypeView> implements OpenAccountMajorTypeView {

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// The command is queued before any view is touched, so it is kept even when the early
		// return below fires.
		viewCommands.beforeApply(hideLoadingCommand);

		// With no view attached the command stays queued and afterApply is skipped, so a view that
		// attaches later still gets hideLoading.
		if (hasNotView()) return;

		for (OpenAccountMajorTypeView openAccountMajorTypeView : views) {
			openAccountMajorTypeView.hideLoading();
		}

		// Under OneExecutionStateStrategy this drops the command from the queue, so a view
		// attaching later does not see it a second time.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onOpenAccountMajorTypeFailed(String errorMessage, ErrorObj errorObj) {
		OnOpenAccountMajorTypeFailedCommand onOpenAccountMajorTypeFailedCommand = new OnOpenAccountMajorTypeFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(onOpenAccountMajorTypeFailedCommand);

		if (hasNotView()) return;

		for (OpenAccountMajorTypeView openAccountMajorTypeView : views) {
			openAccountMajorTypeView.onOpenAccountMajorTypeFailed(errorMessage, errorObj);
		}

		viewCommands.afterApply(onOpenAccountMajorTypeFailedCommand);
	}

	@Override
	public void onOpenAccountMajorTypeSuccess(OpenAccountMajorTypeResult result) {
		OnOpenAccountMajorTypeSuccessCommand onOpenAccountMajorTypeSuccessCommand = new OnOpenAccountMajorTypeSuccessCommand(result);
		viewCommands.beforeApply(onOpenAccountMajorTypeSuccessCommand);

		if (hasNotView()) return;

		for (OpenAccountMajorTypeView openAccountMajorTypeView : views) {
			openAccountMajorTypeView.onOpenAccountMajorTypeSuccess(result);
		}

		viewCommands.afterApply(onOpenAccountMajorTypeSuccessCommand);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (OpenAccountMajorTypeView openAccountMajorTypeView : views) {
			openAccountMajorTypeView.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	/**
	 * Replays hideLoading on a view that attaches after the call was queued; the string given to
	 * super names the command.
	 */
	public class HideLoadingCommand extends ViewCommand<OpenAccountMajorTypeView> {

		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OpenAccountMajorTypeView viewInterface) {
			viewInterface.hideLoading();
		}
	}

	public class OnOpenAccountMajorTypeFailedCommand extends ViewCommand<OpenAccountMajorTypeView> {
		/**
		 * The arguments are kept in the command, so a delayed replay passes the same message and
		 * ErrorObj the presenter sent.
		 */
		public final String errorMessage;
		public final ErrorObj errorObj;

		OnOpenAccountMajorTypeFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onOpenAccountMajorTypeFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}

		@Override
		public void apply(OpenAccountMajorTypeView viewInterface) {
			viewInterface.onOpenAccountMajorTypeFailed(errorMessage, errorObj);
		}
	}

	public class OnOpenAccountMajorTypeSuccessCommand extends ViewCommand<OpenAccountMajorTypeView> {
		/**
		 * Holds the result the presenter received, for replay on a view attached later.
		 */
		public final OpenAccountMajorTypeResult response;

		OnOpenAccountMajorTypeSuccessCommand(OpenAccountMajorTypeResult response) {
			super("onOpenAccountMajorTypeSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(OpenAccountMajorTypeView viewInterface) {
			viewInterface.onOpenAccountMajorTypeSuccess(response);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<OpenAccountMajorTypeView> {

		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OpenAccountMajorTypeView viewInterface) {
			viewInterface.showLoading();
		}
	}
}
