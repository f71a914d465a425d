/*
 * Sits between the opening-questions presenter and any attached OpenAccountQuestionsView. Each of
 * the four view methods builds a ViewCommand holding its arguments and queues it with beforeApply.
 * It then calls the same method on every view in views and marks it applied with afterApply. Every
 * command uses Moxy's OneExecutionStateStrategy. A call made while no view is attached stays
 * queued and is delivered once when a view attaches, and a delivered call is not replayed to views
 * attaching later.
 */
package ca.com.melvono.celero.pvt.accounts.open.openingQuestions;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenAccountQuestionsView$$State extends MvpViewState<OpenAccountQuestionsView> implements OpenAccountQuestionsView {

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// Queued first, so the command survives even if no view is attached.
		viewCommands.beforeApply(hideLoadingCommand);

		// With no view the command stays in the queue and afterApply is skipped, so a view that
		// attaches later still receives hideLoading.
		if (hasNotView()) return;

		for (OpenAccountQuestionsView openAccountQuestionsView : views) {
			openAccountQuestionsView.hideLoading();
		}

		// Removes the delivered command under OneExecutionStateStrategy, so a later attach does
		// not repeat it.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onGetQuestionsFailed(String errorMessage, ErrorObj error) {
		OnGetQuestionsFailedCommand onGetQuestionsFailedCommand = new OnGetQuestionsFailedCommand(errorMessage, error);
		viewCommands.beforeApply(onGetQuestionsFailedCommand);

		if (hasNotView()) return;

		for (OpenAccountQuestionsView openAccountQuestionsView : views) {
			openAccountQuestionsView.onGetQuestionsFailed(errorMessage, error);
		}

		viewCommands.afterApply(onGetQuestionsFailedCommand);
	}

	@Override
	public void onGetQuestionsSuccess(ResponseObjectResult<List<Question>> openAccountQuestionsResult) {
		OnGetQuestionsSuccessCommand onGetQuestionsSuccessCommand = new OnGetQuestionsSuccessCommand(openAccountQuestionsResult);
		viewCommands.beforeApply(onGetQuestionsSuccessCommand);

		if (hasNotView()) return;

		for (OpenAccountQuestionsView openAccountQuestionsView : views) {
			openAccountQuestionsView.onGetQuestionsSuccess(openAccountQuestionsResult);
		}

		viewCommands.afterApply(onGetQuestionsSuccessCommand);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (OpenAccountQuestionsView openAccountQuestionsView : views) {
			openAccountQuestionsView.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	public class HideLoadingCommand extends ViewCommand<OpenAccountQuestionsView> {

		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OpenAccountQuestionsView viewInterface) {
			viewInterface.hideLoading();
		}
	}

	public class OnGetQuestionsFailedCommand extends ViewCommand<OpenAccountQuestionsView> {
		public final String errorMessage;
		/**
		 * The error is stored under the name errorOb, and apply hands it back as the second
		 * argument of onGetQuestionsFailed.
		 */
		public final ErrorObj errorOb;

		OnGetQuestionsFailedCommand(String errorMessage, ErrorObj errorOb) {
			super("onGetQuestionsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorOb = errorOb;
		}

		@Override
		public void apply(OpenAccountQuestionsView viewInterface) {
			viewInterface.onGetQuestionsFailed(errorMessage, errorOb);
		}
	}

	public class OnGetQuestionsSuccessCommand extends ViewCommand<OpenAccountQuestionsView> {
		/**
		 * Keeps the whole response, so a view attaching after the call still gets the same
		 * questions.
		 */
		public final ResponseObjectResult<List<Question>> openAccountQuestionsResult;

		OnGetQuestionsSuccessCommand(ResponseObjectResult<List<Question>> openAccountQuestionsResult) {
			super("onGetQuestionsSuccess", OneExecutionStateStrategy.class);
			this.openAccountQuestionsResult = openAccountQuestionsResult;
		}

		@Override
		public void apply(OpenAccountQuestionsView viewInterface) {
			viewInterface.onGetQuestionsSuccess(openAccountQuestionsResult);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<OpenAccountQuestionsView> {

		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OpenAccountQuestionsView viewInterface) {
			viewInterface.showLoading();
		}
	}
}
