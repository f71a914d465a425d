/*
 * Forwards login question events from a presenter to every attached UserLoginQuestionsView while
 * recording them so a view that attaches later still receives them. Each call becomes a command:
 * beforeApply queues it, each attached view gets the call, and afterApply dequeues it. If no view
 * is attached, the early return leaves the command queued. Because each command uses
 * OneExecutionStateStrategy, Moxy applies a waiting command to the next attaching view and then
 * removes it, so every event is delivered once. Each nested command keeps the call's arguments in
 * final fields for that replay.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter sees this object as its view; MvpViewState provides the views set and viewCommands
 * queue used by each method.
 */
public class UserLoginQuestionsView$$State extends MvpViewState<UserLoginQuestionsView> implements UserLoginQuestionsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing has to happen before hasNotView is checked, or a hideLoading raised while
        // detached would never reach a view.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView covers both a null and an empty views set; in either case the command stays
        // queued for replay.
        if (hasNotView()) {
            return;
        }

        for (UserLoginQuestionsView view : views) {
            view.hideLoading();
        }

        // afterApply removes the command only after every attached view has handled it, which is
        // what limits delivery to once.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetUserLoginQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        // The failure message and ErrorObj are kept so that a failure reported while detached is
        // shown unchanged when a view attaches.
        OnGetUserLoginQuestionsFailedCommand onGetUserLoginQuestionsFailedCommand = new OnGetUserLoginQuestionsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetUserLoginQuestionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UserLoginQuestionsView view : views) {
            view.onGetUserLoginQuestionsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetUserLoginQuestionsFailedCommand);
    }

    @Override
    public void onGetUserLoginQuestionsSuccess(ResponseUserLoginQuestions response) {
        // Example: questions q arrive with no view attached, so the queue holds one
        // OnGetUserLoginQuestionsSuccessCommand(q). On attach, apply calls
        // onGetUserLoginQuestionsSuccess(q) and the command is removed, so a later attach does not
        // receive q again.
        OnGetUserLoginQuestionsSuccessCommand onGetUserLoginQuestionsSuccessCommand = new OnGetUserLoginQuestionsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetUserLoginQuestionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (UserLoginQuestionsView view : views) {
            view.onGetUserLoginQuestionsSuccess(response);
        }

        this.viewCommands.afterApply(onGetUserLoginQuestionsSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // deniedPermissions is stored as the same list object, not a copy, so any change the
        // caller makes to it before a replay is visible to the view.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (UserLoginQuestionsView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Like hideLoading, this call is queued first. A showLoading with no matching hideLoading
        // while detached leaves the replayed view showing loading.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UserLoginQuestionsView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UserLoginQuestionsView> {
        HideLoadingCommand() {
            // The tag equals the method name; OneExecutionStateStrategy keeps the command only
            // until it has been executed once.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserLoginQuestionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetUserLoginQuestionsFailedCommand extends ViewCommand<UserLoginQuestionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetUserLoginQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetUserLoginQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserLoginQuestionsView mvpView) {
            mvpView.onGetUserLoginQuestionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * The response reference is the command's only state, and apply hands it back to the view
     * unchanged.
     */
    public class OnGetUserLoginQuestionsSuccessCommand extends ViewCommand<UserLoginQuestionsView> {
        public final ResponseUserLoginQuestions response;

        OnGetUserLoginQuestionsSuccessCommand(ResponseUserLoginQuestions response) {
            super("onGetUserLoginQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UserLoginQuestionsView mvpView) {
            mvpView.onGetUserLoginQuestionsSuccess(response);
        }
    }

    /**
     * This command has the same fields as the permission commands in the other login views but is
     * typed to UserLoginQuestionsView, so its apply targets this interface's method.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<UserLoginQuestionsView> {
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
        public void apply(UserLoginQuestionsView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UserLoginQuestionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserLoginQuestionsView mvpView) {
            mvpView.showLoading();
        }
    }
}
