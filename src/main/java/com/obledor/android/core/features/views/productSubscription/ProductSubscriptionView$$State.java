/*
 * Relays the outcomes of creating, executing, resuming and aborting a product subscription, plus
 * the loading state, from a presenter to the attached screens. Each of the eight interface methods
 * wraps its arguments in a matching command and queues it in viewCommands. It then calls the same
 * method on every attached view and confirms the command with afterApply. With no view attached, a
 * method returns right after queuing, and Moxy later replays the pending commands to the next view
 * in the order they were queued. Every command uses OneExecutionStateStrategy, so each outcome
 * reaches a view once and is then dropped.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters use this object as their view, and it accepts every call even when no screen is
 * attached to receive it.
 */
public class ProductSubscriptionView$$State extends MvpViewState<ProductSubscriptionView> implements ProductSubscriptionView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued before the view check, so the view that attaches next is told to hide its loading
        // state even though the call was made earlier.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // The early return skips both the loop and afterApply, which is what keeps the command
        // pending. Without this check the loop would simply run zero times, but afterApply would
        // then let the strategy drop the command before any view saw it.
        if (this.hasNotView()) {
            return;
        }
        // Iterates the attached views directly. If any view throws, afterApply is skipped and the
        // command remains queued for replay.
        for (ProductSubscriptionView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onProductAbortFailed(String errorMessage, ErrorObj errorObj) {
        // Abort failures keep their message and error object in the command, so a screen that
        // returns after the request failed still gets both values.
        OnProductAbortFailedCommand onProductAbortFailedCommand = new OnProductAbortFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductAbortFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductAbortFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onProductAbortFailedCommand);
    }

    public void onProductAbortSuccess(ProductAbortOutput response) {
        // For example, if an abort succeeds while the screen is detached, the command holding
        // response stays queued, and the next attach calls onProductAbortSuccess once with that
        // same response.
        OnProductAbortSuccessCommand onProductAbortSuccessCommand = new OnProductAbortSuccessCommand(response);
        this.viewCommands.beforeApply(onProductAbortSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductAbortSuccess(response);
        }
        this.viewCommands.afterApply(onProductAbortSuccessCommand);
    }

    public void onProductCreateFailed(String errorMessage, ErrorObj errorObj) {
        OnProductCreateFailedCommand onProductCreateFailedCommand = new OnProductCreateFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductCreateFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductCreateFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onProductCreateFailedCommand);
    }

    public void onProductCreateSuccess(ProductCreateOutput response) {
        // Create success carries a ProductCreateOutput, and onProductResumeSuccess below takes the
        // same type. Each goes through its own command and view method, so the view receives the
        // two outcomes separately.
        OnProductCreateSuccessCommand onProductCreateSuccessCommand = new OnProductCreateSuccessCommand(response);
        this.viewCommands.beforeApply(onProductCreateSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductCreateSuccess(response);
        }
        this.viewCommands.afterApply(onProductCreateSuccessCommand);
    }

    public void onProductExecuteFailed(String errorMessage, ErrorObj errorObj) {
        OnProductExecuteFailedCommand onProductExecuteFailedCommand = new OnProductExecuteFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductExecuteFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductExecuteFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onProductExecuteFailedCommand);
    }

    public void onProductExecuteSuccess(ProductExecuteOutput response) {
        // Execute results follow the same path: queued, forwarded to each attached view, then
        // confirmed so they are not replayed.
        OnProductExecuteSuccessCommand onProductExecuteSuccessCommand = new OnProductExecuteSuccessCommand(response);
        this.viewCommands.beforeApply(onProductExecuteSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductExecuteSuccess(response);
        }
        this.viewCommands.afterApply(onProductExecuteSuccessCommand);
    }

    public void onProductResumeFailed(String errorMessage, ErrorObj errorObj) {
        // Resume failures are queued under the command name onProductResumeFailed, separate from
        // the create, execute and abort failures.
        OnProductResumeFailedCommand onProductResumeFailedCommand = new OnProductResumeFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductResumeFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductResumeFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onProductResumeFailedCommand);
    }

    public void onProductResumeSuccess(ProductCreateOutput response) {
        OnProductResumeSuccessCommand onProductResumeSuccessCommand = new OnProductResumeSuccessCommand(response);
        this.viewCommands.beforeApply(onProductResumeSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.onProductResumeSuccess(response);
        }
        this.viewCommands.afterApply(onProductResumeSuccessCommand);
    }

    public void showLoading() {
        // For example, showLoading followed by onProductExecuteSuccess while no view is attached
        // queues two commands. On attach, the view sees showLoading first and the execute result
        // second. A hideLoading made after that is delivered directly if the view is still
        // attached.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProductSubscriptionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductSubscriptionView view) {
            view.hideLoading();
        }
    }

    /**
     * The failure commands are declared in resume, abort, execute, create order. This has no
     * effect on delivery, which follows the order in which calls were queued.
     */
    public class OnProductResumeFailedCommand extends ViewCommand<ProductSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnProductResumeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductResumeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductResumeFailed(errorMessage,errorObj);
        }
    }

    public class OnProductResumeSuccessCommand extends ViewCommand<ProductSubscriptionView> {
        /**
         * Typed ProductCreateOutput to match the parameter of onProductResumeSuccess, the same
         * type the create success command holds.
         */
        public final ProductCreateOutput response;
        OnProductResumeSuccessCommand(ProductCreateOutput response) {
            super("onProductResumeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductResumeSuccess(response);
        }
    }

    public class OnProductAbortFailedCommand extends ViewCommand<ProductSubscriptionView> {
        /**
         * Public final fields fix the arguments at call time, and apply reads them unchanged
         * however late the replay happens.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnProductAbortFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductAbortFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductAbortFailed(errorMessage,errorObj);
        }
    }

    public class OnProductAbortSuccessCommand extends ViewCommand<ProductSubscriptionView> {
        public final ProductAbortOutput response;
        OnProductAbortSuccessCommand(ProductAbortOutput response) {
            super("onProductAbortSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductAbortSuccess(response);
        }
    }

    public class OnProductExecuteFailedCommand extends ViewCommand<ProductSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnProductExecuteFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductExecuteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductExecuteFailed(errorMessage,errorObj);
        }
    }

    public class OnProductExecuteSuccessCommand extends ViewCommand<ProductSubscriptionView> {
        public final ProductExecuteOutput response;
        OnProductExecuteSuccessCommand(ProductExecuteOutput response) {
            super("onProductExecuteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductExecuteSuccess(response);
        }
    }

    public class OnProductCreateFailedCommand extends ViewCommand<ProductSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnProductCreateFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductCreateFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductCreateFailed(errorMessage,errorObj);
        }
    }

    public class OnProductCreateSuccessCommand extends ViewCommand<ProductSubscriptionView> {
        public final ProductCreateOutput response;
        OnProductCreateSuccessCommand(ProductCreateOutput response) {
            super("onProductCreateSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ProductSubscriptionView view) {
            view.onProductCreateSuccess(response);
        }
    }

    /**
     * Carries no arguments, so a replay only tells the attaching view to show its loading state.
     */
    public class ShowLoadingCommand extends ViewCommand<ProductSubscriptionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductSubscriptionView view) {
            view.showLoading();
        }
    }
}
