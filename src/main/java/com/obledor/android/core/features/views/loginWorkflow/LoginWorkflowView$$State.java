/*
 * Wraps each LoginWorkflowView call in a command, so the call reaches the views attached now or is
 * kept for the next view to attach. Each method queues its command with beforeApply, returns when
 * no view is attached, calls every attached view directly, and then calls afterApply. Under
 * OneExecutionStateStrategy, afterApply removes the command once it has been delivered.
 */
package com.obledor.android.core.features.views.loginWorkflow;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoginWorkflowView$$State extends MvpViewState<LoginWorkflowView> implements LoginWorkflowView {
	public class HideLoadingCommand extends ViewCommand<LoginWorkflowView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(LoginWorkflowView mvpView) {
			mvpView.hideLoading();
		}
	}
	
	
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// Queuing before the view check is what lets a hideLoading issued with no attached view
		// still reach the next attached view.
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(LoginWorkflowView view : views) {
			view.hideLoading();
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * Keeps the message and error object, so a replay calls onExecuteFailed with the values given
	 * at call time.
	 */
	public class OnExecuteFailedCommand extends ViewCommand<LoginWorkflowView> {
		public final String errorMessage;
		public final ErrorObj errorObj;
		
		OnExecuteFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onExecuteFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}
		
		@Override
		public void apply(LoginWorkflowView mvpView) {
			mvpView.onExecuteFailed(errorMessage, errorObj);
		}
	}
	
	
	@Override
	public void onExecuteFailed(String errorMessage, ErrorObj errorObj) {
		OnExecuteFailedCommand command = new OnExecuteFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		
		// The early return skips afterApply, so the failure stays queued and is replayed once when
		// a view attaches.
		if (hasNotView()) {
			return;
		}
		
		for(LoginWorkflowView view : views) {
			view.onExecuteFailed(errorMessage, errorObj);
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * Holds the workflow output only until it has been delivered once; after delivery, afterApply
	 * drops the command.
	 */
	public class OnExecuteSuccessCommand extends ViewCommand<LoginWorkflowView> {
		public final LoginWorkflowOutput output;
		
		OnExecuteSuccessCommand(LoginWorkflowOutput output) {
			super("onExecuteSuccess", OneExecutionStateStrategy.class);
			this.output = output;
		}
		
		@Override
		public void apply(LoginWorkflowView mvpView) {
			mvpView.onExecuteSuccess(output);
		}
	}
	
	
	@Override
	public void onExecuteSuccess(LoginWorkflowOutput output) {
		OnExecuteSuccessCommand command = new OnExecuteSuccessCommand(output);
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(LoginWorkflowView view : views) {
			view.onExecuteSuccess(output);
		}
		
		// Removes the delivered command, so a view that later reattaches does not get
		// onExecuteSuccess again.
		viewCommands.afterApply(command);
	}
	public class ShowLoadingCommand extends ViewCommand<LoginWorkflowView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(LoginWorkflowView mvpView) {
			mvpView.showLoading();
		}
	}
	
	
	/**
	 * The loading indicator is sent the same way as results, so a view attaching mid-request is
	 * told to show it.
	 */
	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(LoginWorkflowView view : views) {
			view.showLoading();
		}
		
		viewCommands.afterApply(command);
	}
}
