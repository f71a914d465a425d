/*
 * Relays background-image results from a presenter to attached BackgroundImageManagementView
 * screens. Each method wraps its arguments in a command, queues it in viewCommands, forwards the
 * call to every view in views, then calls afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and runs once
 * on the next attach. A call made while views are present is applied and then cleared. Loading
 * toggles and the get and set results share this one queue.
 */
package com.obledor.android.core.features.views.backgroundImageManagement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BackgroundImageManagementView$$State extends MvpViewState<BackgroundImageManagementView> implements BackgroundImageManagementView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // If beforeApply came after the view check, a hideLoading issued while no view is attached
        // would be lost instead of waiting for the next view.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : views) {
            backgroundImageManagementView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public void onGetBackgroundImagePathResult(String str) {
        OnGetBackgroundImagePathResultCommand onGetBackgroundImagePathResultCommand = new OnGetBackgroundImagePathResultCommand(str);
        viewCommands.beforeApply(onGetBackgroundImagePathResultCommand);

        // Returning here with no attached view skips both the forwarding and afterApply, and that
        // is what keeps the path result queued.
        if (hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : views) {
            backgroundImageManagementView.onGetBackgroundImagePathResult(str);
        }

        viewCommands.afterApply(onGetBackgroundImagePathResultCommand);
    }

    /**
     * The argument is a boxed Boolean, so a null result is queued and forwarded unchanged. Each
     * view receives whatever true, false or null the caller passed.
     */
    public void onSetBackgroundImagePathResult(Boolean bool) {
        OnSetBackgroundImagePathResultCommand onSetBackgroundImagePathResultCommand = new OnSetBackgroundImagePathResultCommand(bool);
        viewCommands.beforeApply(onSetBackgroundImagePathResultCommand);

        if (hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : views) {
            backgroundImageManagementView.onSetBackgroundImagePathResult(bool);
        }

        viewCommands.afterApply(onSetBackgroundImagePathResultCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : views) {
            backgroundImageManagementView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<BackgroundImageManagementView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.hideLoading();
        }
    }

    public class OnGetBackgroundImagePathResultCommand extends ViewCommand<BackgroundImageManagementView> {
        /**
         * Path string captured when the call was made. A view that attaches later receives this
         * value, not any newer one.
         */
        public final String backgroundImagePath;

        OnGetBackgroundImagePathResultCommand(String backgroundImagePath) {
            super("onGetBackgroundImagePathResult", OneExecutionStateStrategy.class);
            this.backgroundImagePath = backgroundImagePath;
        }

        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.onGetBackgroundImagePathResult(this.backgroundImagePath);
        }
    }

    public class OnSetBackgroundImagePathResultCommand extends ViewCommand<BackgroundImageManagementView> {
        /**
         * Outcome of the set call as passed in, kept for replay.
         */
        public final Boolean result;

        OnSetBackgroundImagePathResultCommand(Boolean result) {
            super("onSetBackgroundImagePathResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.onSetBackgroundImagePathResult(this.result);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BackgroundImageManagementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.showLoading();
        }
    }
}
