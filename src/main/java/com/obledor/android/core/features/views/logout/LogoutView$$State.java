/*
 * Forwards LogoutView calls to the attached views and keeps each one queued as a command while no
 * view is attached. Every method builds its command, passes it to beforeApply, stops when no view
 * is attached, calls each view in views, and finishes with afterApply. OneExecutionStateStrategy
 * keeps each command only until its first delivery.
 */
package com.obledor.android.core.features.views.logout;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LogoutView$$State extends MvpViewState<LogoutView> implements LogoutView {
	public class HideLoadingCommand extends ViewCommand<LogoutView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(LogoutView mvpView) {
			mvpView.hideLoading();
		}
	}
	
	
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// beforeApply runs even with no attached view, so the command is kept for the next view
		// that attaches.
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(LogoutView view : views) {
			view.hideLoading();
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * Stores the message and error object, so a replay calls onLogoutFailed with the values from
	 * the original call.
	 */
	public class OnLogoutFailedCommand extends ViewCommand<LogoutView> {
		public final String errorMessage;
		public final ErrorObj errorObj;
		
		OnLogoutFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onLogoutFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}
		
		@Override
		public void apply(LogoutView mvpView) {
			mvpView.onLogoutFailed(errorMessage, errorObj);
		}
	}
	
	
	@Override
	public void onLogoutFailed(String errorMessage, ErrorObj errorObj) {
		OnLogoutFailedCommand command = new OnLogoutFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		
		// Returning here leaves the failure queued, so a view that attaches later still gets it
		// once.
		if (hasNotView()) {
			return;
		}
		
		for(LogoutView view : views) {
			view.onLogoutFailed(errorMessage, errorObj);
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * Holds the logout response until its single delivery, either directly or through apply on
	 * attach.
	 */
	public class OnLogoutSuccessCommand extends ViewCommand<LogoutView> {
		public final ResponseLogout response;
		
		OnLogoutSuccessCommand(ResponseLogout response) {
			super("onLogoutSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}
		
		@Override
		public void apply(LogoutView mvpView) {
			mvpView.onLogoutSuccess(response);
		}
	}
	
	
	@Override
	public void onLogoutSuccess(ResponseLogout response) {
		OnLogoutSuccessCommand command = new OnLogoutSuccessCommand(response);
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(LogoutView view : views) {
			view.onLogoutSuccess(response);
		}
		
		// afterApply removes the delivered success command, so onLogoutSuccess does not repeat
		// when a view reattaches.
		viewCommands.afterApply(command);
	}
	public class ShowLoadingCommand extends ViewCommand<LogoutView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(LogoutView mvpView) {
			mvpView.showLoading();
		}
	}
	
	
	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(LogoutView view : views) {
			view.showLoading();
		}
		
		// Reached only when at least one view got showLoading; afterApply then removes the
		// command, so it is not replayed.
		viewCommands.afterApply(command);
	}
}
