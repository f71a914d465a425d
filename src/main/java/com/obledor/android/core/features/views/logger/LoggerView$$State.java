/*
 * Stands between a presenter and any attached LoggerView instances, so that loading toggles and
 * the results of sending crash reports and log batches reach the screen even when no view is
 * attached at the moment of the call. Each interface method wraps its arguments in a ViewCommand,
 * registers it with viewCommands, forwards the call to every attached view, then reports
 * completion. The nested command classes hold the arguments and replay the same call through apply
 * when a view attaches later.
 */
package com.obledor.android.core.features.views.logger;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoggerView$$State extends MvpViewState<com.obledor.android.core.features.views.logger.LoggerView> implements com.obledor.android.core.features.views.logger.LoggerView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Registering before the attachment check is what keeps the command queued when no view
        // exists; under OneExecutionStateStrategy it stays there until it has been applied once.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, returning here skips afterApply, so the queued command is left
        // for replay on the next view that attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same call with the same arguments.
        for (LoggerView view : views) {
            view.hideLoading();
        }

        // Tells the strategy the command has run; for the one-execution strategy this drops it, so
        // a later reattach does not show the result again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSendCrashReportResult(String result) {
        // The command captures result so that a replay hands the view the same value the presenter
        // passed.
        OnSendCrashReportResultCommand onSendCrashReportResultCommand = new OnSendCrashReportResultCommand(result);
        viewCommands.beforeApply(onSendCrashReportResultCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.onSendCrashReportResult(result);
        }

        viewCommands.afterApply(onSendCrashReportResultCommand);
    }

    @Override
    public void onSendLogMultipleRequestsFailed(String title, ErrorObj errorObj) {
        // The title argument is stored in the command's errorMessage field and passed back as the
        // first argument on replay.
        OnSendLogMultipleRequestsFailedCommand onSendLogMultipleRequestsFailedCommand = new OnSendLogMultipleRequestsFailedCommand(title, errorObj);
        viewCommands.beforeApply(onSendLogMultipleRequestsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.onSendLogMultipleRequestsFailed(title, errorObj);
        }

        viewCommands.afterApply(onSendLogMultipleRequestsFailedCommand);
    }

    @Override
    public void onSendLogMultipleRequestsSuccess(ResponseGenericConfirmation response) {
        OnSendLogMultipleRequestsSuccessCommand onSendLogMultipleRequestsSuccessCommand = new OnSendLogMultipleRequestsSuccessCommand(response);
        viewCommands.beforeApply(onSendLogMultipleRequestsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.onSendLogMultipleRequestsSuccess(response);
        }

        viewCommands.afterApply(onSendLogMultipleRequestsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoggerView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<LoggerView> {
        HideLoadingCommand() {
            // The tag string matches the view method the command replays, and every command in
            // this class uses the one-execution strategy.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnSendCrashReportResultCommand extends ViewCommand<LoggerView> {
        public final String result;

        OnSendCrashReportResultCommand(String result) {
            super("onSendCrashReportResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.onSendCrashReportResult(result);
        }
    }

    public class OnSendLogMultipleRequestsFailedCommand extends ViewCommand<LoggerView> {
        /**
         * Holds whatever was passed as title to onSendLogMultipleRequestsFailed.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnSendLogMultipleRequestsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendLogMultipleRequestsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.onSendLogMultipleRequestsFailed(errorMessage, errorObj);
        }
    }

    public class OnSendLogMultipleRequestsSuccessCommand extends ViewCommand<LoggerView> {
        public final ResponseGenericConfirmation response;

        OnSendLogMultipleRequestsSuccessCommand(ResponseGenericConfirmation response) {
            super("onSendLogMultipleRequestsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoggerView mvpView) {
            mvpView.onSendLogMultipleRequestsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoggerView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoggerView mvpView) {
            // apply is the replay path: it calls the view method directly, without registering
            // with viewCommands again.
            mvpView.showLoading();
        }
    }
}
