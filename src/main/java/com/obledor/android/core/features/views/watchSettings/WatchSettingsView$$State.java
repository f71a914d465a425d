/*
 * Keeps and forwards the presenter's calls to a WatchSettingsView: showing and hiding loading, and
 * the success or failure of enabling the watch. Each method wraps the call in a ViewCommand,
 * registers it with viewCommands, passes it straight to every attached view, and only then lets
 * the strategy settle it. With OneExecutionStateStrategy on every command, a call made while no
 * view is attached is held and replayed once when one attaches.
 */
package com.obledor.android.core.features.views.watchSettings;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WatchSettingsView$$State extends MvpViewState<WatchSettingsView> implements WatchSettingsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Must precede the view check; otherwise a call made with no view attached would be lost
        // instead of queued.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (WatchSettingsView watchSettingsView : this.views) {
            watchSettingsView.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSetWatchEnabledFailed(String str, ErrorObj errorObj) {
        OnSetWatchEnabledFailedCommand onSetWatchEnabledFailedCommand = new OnSetWatchEnabledFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onSetWatchEnabledFailedCommand);
        // Returning here leaves the failure command pending, so the error still reaches the
        // settings view once it attaches.
        if (hasNotView()) {
            return;
        }
        for (WatchSettingsView watchSettingsView : this.views) {
            watchSettingsView.onSetWatchEnabledFailed(str, errorObj);
        }
        // Called only when views was non-empty; the strategy then removes the delivered command
        // from the queue.
        this.viewCommands.afterApply(onSetWatchEnabledFailedCommand);
    }

    @Override
    public void onSetWatchEnabledSuccess() {
        // Success carries no data, so the command needs no fields and a replay is the same as the
        // original call.
        OnSetWatchEnabledSuccessCommand onSetWatchEnabledSuccessCommand = new OnSetWatchEnabledSuccessCommand();
        this.viewCommands.beforeApply(onSetWatchEnabledSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (WatchSettingsView watchSettingsView : this.views) {
            watchSettingsView.onSetWatchEnabledSuccess();
        }
        this.viewCommands.afterApply(onSetWatchEnabledSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (WatchSettingsView watchSettingsView : this.views) {
            watchSettingsView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<WatchSettingsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchSettingsView watchSettingsView) {
            watchSettingsView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<WatchSettingsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchSettingsView watchSettingsView) {
            watchSettingsView.hideLoading();
        }
    }

    /**
     * Message and ErrorObj are stored unchecked in public final fields and passed back in the same
     * order in apply.
     */
    public class OnSetWatchEnabledFailedCommand extends ViewCommand<WatchSettingsView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnSetWatchEnabledFailedCommand(String str, ErrorObj errorObj) {
            super("onSetWatchEnabledFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(WatchSettingsView watchSettingsView) {
            watchSettingsView.onSetWatchEnabledFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Like the other commands, its tag is the method name and its strategy delivers it once.
     */
    public class OnSetWatchEnabledSuccessCommand extends ViewCommand<WatchSettingsView> {
        OnSetWatchEnabledSuccessCommand() {
            super("onSetWatchEnabledSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchSettingsView watchSettingsView) {
            watchSettingsView.onSetWatchEnabledSuccess();
        }
    }

}
