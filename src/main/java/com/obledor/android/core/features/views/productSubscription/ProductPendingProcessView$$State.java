/*
 * Mirrors the presenter's calls for the pending-processes screen onto whichever views are
 * attached, and keeps a record of each call for views that are not. Every method turns its call
 * into a command and hands it to viewCommands. It then either forwards the call to each attached
 * view and confirms the command with afterApply, or, with no view, returns and leaves the command
 * queued. The commands use OneExecutionStateStrategy, so a queued result or error reaches the next
 * attaching view once and is not shown again on later attaches.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductPendingProcessView$$State extends MvpViewState<ProductPendingProcessView> implements ProductPendingProcessView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Must run before the view check, so a call made with no attached view still leaves a
        // command for Moxy to replay.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view the method ends here: no view method is called now and afterApply is not
        // called, so the command waits in the queue.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductPendingProcessView view = (ProductPendingProcessView)iterator.next();
            view.hideLoading();
        }
        // Marks the command as applied. Under the one-execution strategy it is then removed, so a
        // view that attaches afterwards starts without it.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onProductPendingProcessFailed(String errorMessage, ErrorObj errorObj) {
        OnProductPendingProcessFailedCommand onProductPendingProcessFailedCommand = new OnProductPendingProcessFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductPendingProcessFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductPendingProcessView view = (ProductPendingProcessView)iterator.next();
            view.onProductPendingProcessFailed(errorMessage,errorObj);
        }
        this.viewCommands.afterApply(onProductPendingProcessFailedCommand);
    }

    public void onProductPendingProcessSuccess(ProductPendingProcessesListOutput result) {
        // The command holds the list output, so a pending-process result that arrives while the
        // screen is detached is still shown when a view attaches.
        OnProductPendingProcessSuccessCommand onProductPendingProcessSuccessCommand = new OnProductPendingProcessSuccessCommand(result);
        this.viewCommands.beforeApply(onProductPendingProcessSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductPendingProcessView view = (ProductPendingProcessView)iterator.next();
            view.onProductPendingProcessSuccess(result);
        }
        this.viewCommands.afterApply(onProductPendingProcessSuccessCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductPendingProcessView view = (ProductPendingProcessView)iterator.next();
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Its constructor registers the method name and strategy with ViewCommand, and apply is what
     * replays hideLoading on a view that attaches later.
     */
    public class HideLoadingCommand extends ViewCommand<ProductPendingProcessView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductPendingProcessView view) {
            view.hideLoading();
        }
    }

    public class OnProductPendingProcessFailedCommand extends ViewCommand<ProductPendingProcessView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        OnProductPendingProcessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductPendingProcessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductPendingProcessView view) {
            view.onProductPendingProcessFailed(errorMessage,errorObj);
        }
    }

    public class OnProductPendingProcessSuccessCommand extends ViewCommand<ProductPendingProcessView> {
        /**
         * Holds the constructor's result argument, which apply passes unchanged to
         * onProductPendingProcessSuccess.
         */
        public final ProductPendingProcessesListOutput output;
        OnProductPendingProcessSuccessCommand(ProductPendingProcessesListOutput result) {
            super("onProductPendingProcessSuccess", OneExecutionStateStrategy.class);
            this.output = result;
        }

        public void apply(ProductPendingProcessView view) {
            view.onProductPendingProcessSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductPendingProcessView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductPendingProcessView view) {
            view.showLoading();
        }
    }
}
