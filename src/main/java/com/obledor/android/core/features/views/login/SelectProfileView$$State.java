/*
 * Mediates between a presenter and attached SelectProfileView instances. Each of the four view
 * calls becomes a command that is queued, forwarded to every attached view and then dequeued.
 * Because OneExecutionStateStrategy is used throughout, a profile-selection result or loading
 * change raised while no view is attached is held in viewCommands and replayed once when a view
 * attaches.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views set and viewCommands queue; presenters call this class through
 * the SelectProfileView interface.
 */
public class SelectProfileView$$State extends MvpViewState<SelectProfileView> implements SelectProfileView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply adds the command to the queue before the attach check, so the call survives
        // a period with no view.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // When no view is attached, execution stops before afterApply, which leaves the command
        // queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (SelectProfileView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj errorObj) {
        // The error message and ErrorObj are stored by reference in final fields and passed
        // unchanged when apply replays the call.
        OnSelectProfileFailedCommand onSelectProfileFailedCommand = new OnSelectProfileFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSelectProfileFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectProfileView view : views) {
            view.onSelectProfileFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onSelectProfileFailedCommand);
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile response) {
        // Example: with one view attached, onSelectProfileSuccess(p) queues the command, calls
        // view.onSelectProfileSuccess(p) and then removes the command in afterApply, so it never
        // replays.
        OnSelectProfileSuccessCommand onSelectProfileSuccessCommand = new OnSelectProfileSuccessCommand(response);
        this.viewCommands.beforeApply(onSelectProfileSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectProfileView view : views) {
            view.onSelectProfileSuccess(response);
        }

        this.viewCommands.afterApply(onSelectProfileSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SelectProfileView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SelectProfileView> {
        HideLoadingCommand() {
            // The tag string matches the method name; queue handling is decided by the strategy
            // class passed alongside it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectProfileView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnSelectProfileFailedCommand extends ViewCommand<SelectProfileView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSelectProfileFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSelectProfileFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SelectProfileView mvpView) {
            mvpView.onSelectProfileFailed(errorMessage, errorObj);
        }
    }

    public class OnSelectProfileSuccessCommand extends ViewCommand<SelectProfileView> {
        public final ResponseSelectProfile response;

        OnSelectProfileSuccessCommand(ResponseSelectProfile response) {
            super("onSelectProfileSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SelectProfileView mvpView) {
            mvpView.onSelectProfileSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SelectProfileView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectProfileView mvpView) {
            mvpView.showLoading();
        }
    }
}
