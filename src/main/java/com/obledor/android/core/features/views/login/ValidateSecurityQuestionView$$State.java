/*
 * Turns each ValidateSecurityQuestionView call from a presenter into a command object, so the call
 * reaches the views attached right now and can still reach a view that attaches later. Every
 * method follows the same sequence. It builds the matching inner command, hands it to
 * viewCommands.beforeApply, returns early when no view is attached, forwards the call to each view
 * in views, and then calls viewCommands.afterApply. Each command uses OneExecutionStateStrategy,
 * so Moxy keeps a command queued only until it has been delivered once.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValidateSecurityQuestionView$$State extends MvpViewState<ValidateSecurityQuestionView>
		implements ValidateSecurityQuestionView {
	/**
	 * Carries no arguments; apply replays hideLoading on a view that attaches while this command
	 * is still queued.
	 */
	public class HideLoadingCommand extends ViewCommand<ValidateSecurityQuestionView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(ValidateSecurityQuestionView mvpView) {
			mvpView.hideLoading();
		}
	}
	
	
	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		// beforeApply must come before the view check, so the command is queued even when no view
		// is attached; under OneExecutionStateStrategy it waits there until a view attaches.
		viewCommands.beforeApply(command);
		
		// The early return skips afterApply, so the queued command is kept and later replayed
		// through apply.
		if (hasNotView()) {
			return;
		}
		
		for(ValidateSecurityQuestionView view : views) {
			view.hideLoading();
		}
		
		// Runs only after at least one view got the call directly; under OneExecutionStateStrategy
		// it removes the command from the queue, so a view that reattaches does not see the
		// failure a second time.
		viewCommands.afterApply(command);
	}
	/**
	 * Keeps the message and error object from the original call, so a replay passes exactly the
	 * values the presenter sent.
	 */
	public class OnCheckValidateSecurityQuestionFailedCommand extends ViewCommand<ValidateSecurityQuestionView> {
		public final String errorMessage;
		public final ErrorObj errorObj;
		
		OnCheckValidateSecurityQuestionFailedCommand(String errorMessage, ErrorObj errorObj) {
			super("onCheckValidateSecurityQuestionFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
		}
		
		@Override
		public void apply(ValidateSecurityQuestionView mvpView) {
			mvpView.onCheckValidateSecurityQuestionFailed(errorMessage, errorObj);
		}
	}
	
	
	@Override
	public void onCheckValidateSecurityQuestionFailed(String errorMessage, ErrorObj errorObj) {
		OnCheckValidateSecurityQuestionFailedCommand command = new OnCheckValidateSecurityQuestionFailedCommand(errorMessage, errorObj);
		viewCommands.beforeApply(command);
		
		// Returning here leaves the failure queued, so a screen that is not attached yet still
		// gets it once when it attaches.
		if (hasNotView()) {
			return;
		}
		
		for(ValidateSecurityQuestionView view : views) {
			view.onCheckValidateSecurityQuestionFailed(errorMessage, errorObj);
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * The response is held only until the command is delivered once, then dropped with the
	 * command.
	 */
	public class OnCheckValidateSecurityQuestionSuccessCommand extends ViewCommand<ValidateSecurityQuestionView> {
		public final ResponseGenericConfirmation response;
		
		OnCheckValidateSecurityQuestionSuccessCommand(ResponseGenericConfirmation response) {
			super("onCheckValidateSecurityQuestionSuccess", OneExecutionStateStrategy.class);
			this.response = response;
		}
		
		@Override
		public void apply(ValidateSecurityQuestionView mvpView) {
			mvpView.onCheckValidateSecurityQuestionSuccess(response);
		}
	}
	
	
	@Override
	public void onCheckValidateSecurityQuestionSuccess(ResponseGenericConfirmation response) {
		OnCheckValidateSecurityQuestionSuccessCommand command = new OnCheckValidateSecurityQuestionSuccessCommand(response);
		// Queued before any view is known to exist, so the success result still survives a moment
		// with no attached view.
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(ValidateSecurityQuestionView view : views) {
			view.onCheckValidateSecurityQuestionSuccess(response);
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * deniedPermissions is stored as the same List reference that was passed in, so a later replay
	 * hands the view that list object.
	 */
	public class OnMandatoryPermissionsFailedCommand extends ViewCommand<ValidateSecurityQuestionView> {
		public final String errorMessage;
		public final ErrorObj errorObj;
		public final List<String> deniedPermissions;
		
		OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
			super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
			this.deniedPermissions = deniedPermissions;
		}
		
		@Override
		public void apply(ValidateSecurityQuestionView mvpView) {
			mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
		}
	}
	
	
	@Override
	public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
		OnMandatoryPermissionsFailedCommand command = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
		// If this is called while no view is attached, the command stays queued, and the view gets
		// it through apply when it attaches.
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		for(ValidateSecurityQuestionView view : views) {
			view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * The tag string passed to super names the command; the strategy class decides how long it
	 * stays queued.
	 */
	public class ShowLoadingCommand extends ViewCommand<ValidateSecurityQuestionView> {
		ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(ValidateSecurityQuestionView mvpView) {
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
		
		for(ValidateSecurityQuestionView view : views) {
			view.showLoading();
		}
		
		viewCommands.afterApply(command);
	}
	/**
	 * Same fields and shape as OnMandatoryPermissionsFailedCommand, but it has its own tag and
	 * replays userInvalidateMandatoryPermission instead.
	 */
	public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<ValidateSecurityQuestionView> {
		public final String errorMessage;
		public final ErrorObj errorObj;
		public final List<String> deniedPermissions;
		
		UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
			super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.errorObj = errorObj;
			this.deniedPermissions = deniedPermissions;
		}
		
		@Override
		public void apply(ValidateSecurityQuestionView mvpView) {
			mvpView.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
		}
	}
	
	
	@Override
	public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
		UserInvalidateMandatoryPermissionCommand command = new UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
		// Queued first, so with no view attached the command waits for the next view that
		// attaches.
		viewCommands.beforeApply(command);
		
		if (hasNotView()) {
			return;
		}
		
		// With several views attached, each one gets the same arguments, including the same
		// deniedPermissions list.
		for(ValidateSecurityQuestionView view : views) {
			view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
		}
		
		// Removes the already delivered command, so it is not replayed when a view reattaches.
		viewCommands.afterApply(command);
	}
}
