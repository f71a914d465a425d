/*
 * Records and forwards the calls a presenter makes to the screens that request a product document.
 * Each method wraps its call and arguments in a command, queues it, and then passes the same call
 * to every attached view. With no view attached the method stops after queuing, so Moxy can replay
 * the command to the next view that attaches, for instance a screen that has just been recreated.
 * All four commands use OneExecutionStateStrategy, so each is delivered once and then dropped
 * rather than repeated on every later attach.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter calls it exactly as it would call a real
 * view.
 */
public class ProductGetDocumentView$$State extends MvpViewState<ProductGetDocumentView> implements ProductGetDocumentView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command must enter the queue before the view check, or a call made while no view is
        // attached would be lost instead of waiting for the next view.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning here skips afterApply and leaves the command pending. When a view attaches,
        // Moxy applies it through HideLoadingCommand.apply, and the one-execution strategy then
        // removes it.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        // Every attached view receives the call, not only the first. If one of them throws,
        // afterApply is never reached and the command stays queued.
        while(iterator.hasNext()) {
            ProductGetDocumentView view = (ProductGetDocumentView)iterator.next();
            view.hideLoading();
        }
        // Reached only after all attached views have handled the call, so the strategy can drop
        // the command and views that attach later do not receive it again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onProductGetDocumentFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the error object are kept in the command, so the same pair can be
        // replayed if no view is attached now.
        OnProductGetDocumentFailedCommand onProductGetDocumentFailedCommand = new OnProductGetDocumentFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductGetDocumentFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductGetDocumentView view = (ProductGetDocumentView)iterator.next();
            view.onProductGetDocumentFailed(errorMessage,errorObj);
        }
        this.viewCommands.afterApply(onProductGetDocumentFailedCommand);
    }

    public void onProductGetDocumentSuccess(ProductGetDocumentOutput output) {
        OnProductGetDocumentSuccessCommand onProductGetDocumentSuccessCommand = new OnProductGetDocumentSuccessCommand(output);
        this.viewCommands.beforeApply(onProductGetDocumentSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductGetDocumentView view = (ProductGetDocumentView)iterator.next();
            view.onProductGetDocumentSuccess(output);
        }
        this.viewCommands.afterApply(onProductGetDocumentSuccessCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductGetDocumentView view = (ProductGetDocumentView)iterator.next();
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Its apply runs when Moxy replays the queue to a view that attaches while this command is
     * still pending.
     */
    public class HideLoadingCommand extends ViewCommand<ProductGetDocumentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductGetDocumentView view) {
            view.hideLoading();
        }
    }

    public class OnProductGetDocumentFailedCommand extends ViewCommand<ProductGetDocumentView> {
        /**
         * Public final fields keep the arguments from the original call until apply hands them to
         * a view, possibly much later.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;
        OnProductGetDocumentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductGetDocumentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductGetDocumentView view) {
            view.onProductGetDocumentFailed(errorMessage, errorObj);
        }
    }

    public class OnProductGetDocumentSuccessCommand extends ViewCommand<ProductGetDocumentView> {
        public final ProductGetDocumentOutput output;
        OnProductGetDocumentSuccessCommand(ProductGetDocumentOutput outputs) {
            super("onProductGetDocumentSuccess", OneExecutionStateStrategy.class);
            this.output = outputs;
        }

        public void apply(ProductGetDocumentView view) {
            view.onProductGetDocumentSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductGetDocumentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductGetDocumentView view) {
            view.showLoading();
        }
    }
}
