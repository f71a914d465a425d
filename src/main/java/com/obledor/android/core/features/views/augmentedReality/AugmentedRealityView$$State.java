/*
 * Stands between a presenter and the screens that implement AugmentedRealityView. Each view call
 * is wrapped in a command, queued in viewCommands, then forwarded to every attached view in views.
 * All five commands use Moxy's OneExecutionStateStrategy, so a command queued while no view is
 * attached waits in the queue and is delivered once when a view attaches. After delivery,
 * afterApply removes it. Each method keeps a fixed order (build command, beforeApply, check for
 * views, forward, afterApply), and that order is what lets a result produced before a view
 * attaches still reach the screen.
 */
package com.obledor.android.core.features.views.augmentedReality;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AugmentedRealityView$$State extends MvpViewState<AugmentedRealityView> implements AugmentedRealityView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing happens before the view check so the command survives when no view is attached.
        // The early return then skips afterApply, which leaves the command queued for the next
        // attach.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        // Calls each view directly rather than through the command's apply. Both paths reach the
        // same view method with the same arguments.
        for (AugmentedRealityView augmentedRealityView : views) {
            augmentedRealityView.hideLoading();
        }

        // Runs only after every attached view got the call. Under the one-execution strategy this
        // removes the command, so a later reattach does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public void onGetAugmentedRealityContentEmpty(String str, ErrorObj errorObj) {
        // Captures both arguments in final fields so the same values can be replayed later. Null
        // values are stored and passed on as they are.
        OnGetAugmentedRealityContentEmptyCommand onGetAugmentedRealityContentEmptyCommand = new OnGetAugmentedRealityContentEmptyCommand(str, errorObj);
        viewCommands.beforeApply(onGetAugmentedRealityContentEmptyCommand);

        if (hasNotView()) {
            return;
        }

        for (AugmentedRealityView augmentedRealityView : views) {
            augmentedRealityView.onGetAugmentedRealityContentEmpty(str, errorObj);
        }

        viewCommands.afterApply(onGetAugmentedRealityContentEmptyCommand);
    }

    public void onGetAugmentedRealityContentFailed(String str, ErrorObj errorObj) {
        OnGetAugmentedRealityContentFailedCommand onGetAugmentedRealityContentFailedCommand = new OnGetAugmentedRealityContentFailedCommand(str, errorObj);
        viewCommands.beforeApply(onGetAugmentedRealityContentFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AugmentedRealityView augmentedRealityView : views) {
            augmentedRealityView.onGetAugmentedRealityContentFailed(str, errorObj);
        }

        viewCommands.afterApply(onGetAugmentedRealityContentFailedCommand);
    }

    public void onGetAugmentedRealityContentSuccess(String str) {
        OnGetAugmentedRealityContentSuccessCommand onGetAugmentedRealityContentSuccessCommand = new OnGetAugmentedRealityContentSuccessCommand(str);
        viewCommands.beforeApply(onGetAugmentedRealityContentSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AugmentedRealityView augmentedRealityView : views) {
            augmentedRealityView.onGetAugmentedRealityContentSuccess(str);
        }

        viewCommands.afterApply(onGetAugmentedRealityContentSuccessCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AugmentedRealityView augmentedRealityView : views) {
            augmentedRealityView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on a view. The tag string given to super names the view method, and the
     * class argument selects the one-execution strategy.
     */
    public class HideLoadingCommand extends ViewCommand<AugmentedRealityView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(AugmentedRealityView augmentedRealityView) {
            augmentedRealityView.hideLoading();
        }
    }

    /**
     * Holds a title and an ErrorObj for the empty-content case. The field named errorMessage
     * receives the interface's errorTitle argument.
     */
    public class OnGetAugmentedRealityContentEmptyCommand extends ViewCommand<AugmentedRealityView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnGetAugmentedRealityContentEmptyCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAugmentedRealityContentEmpty", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(AugmentedRealityView augmentedRealityView) {
            augmentedRealityView.onGetAugmentedRealityContentEmpty(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Same shape as the empty-content command, but it replays the failure callback instead.
     */
    public class OnGetAugmentedRealityContentFailedCommand extends ViewCommand<AugmentedRealityView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnGetAugmentedRealityContentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAugmentedRealityContentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(AugmentedRealityView augmentedRealityView) {
            augmentedRealityView.onGetAugmentedRealityContentFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the content string from the moment of the call until it is applied to a view.
     */
    public class OnGetAugmentedRealityContentSuccessCommand extends ViewCommand<AugmentedRealityView> {
        public final String response;

        OnGetAugmentedRealityContentSuccessCommand(String response) {
            super("onGetAugmentedRealityContentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(AugmentedRealityView augmentedRealityView) {
            augmentedRealityView.onGetAugmentedRealityContentSuccess(this.response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AugmentedRealityView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(AugmentedRealityView augmentedRealityView) {
            augmentedRealityView.showLoading();
        }
    }
}
