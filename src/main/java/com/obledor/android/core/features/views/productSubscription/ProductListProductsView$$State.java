/*
 * Buffers and forwards the product-list results a presenter reports, so a screen that is detached
 * when a request finishes still receives the outcome. Each interface method builds a command
 * holding its arguments, queues it through viewCommands, and then calls the same method on every
 * attached view. With no view attached it stops after queuing. For example, if showLoading,
 * onProductListProductsSuccess and hideLoading all arrive while no view is attached, the three
 * commands wait in that order. A view that attaches later gets all three in the same order, each
 * once, because of OneExecutionStateStrategy.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductListProductsView$$State extends MvpViewState<ProductListProductsView> implements ProductListProductsView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing comes first even when a view is present, because the one-execution strategy only
        // removes a command once afterApply reports it as applied.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        // A raw iterator over the attached views, so the cast below restores the view type of each
        // element.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductListProductsView view = (ProductListProductsView)iterator.next();
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onProductListProductsFailed(String errorMessage, ErrorObj errorObj) {
        // The failure text and error object travel together in one command, so a replay delivers
        // the same pair the presenter passed.
        OnProductListProductsFailedCommand onProductListProductsFailedCommand = new OnProductListProductsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onProductListProductsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductListProductsView view = (ProductListProductsView)iterator.next();
            view.onProductListProductsFailed(errorMessage,errorObj);
        }
        // Skipped when any view throws above. The failure command then stays queued and is applied
        // again on the next attach.
        this.viewCommands.afterApply(onProductListProductsFailedCommand);
    }

    public void onProductListProductsSuccess(ProductListProductsOutput result) {
        // The result is stored in the field named output, which apply passes back to
        // onProductListProductsSuccess during a replay.
        OnProductListProductsSuccessCommand onProductListProductsSuccessCommand = new OnProductListProductsSuccessCommand(result);
        this.viewCommands.beforeApply(onProductListProductsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductListProductsView view = (ProductListProductsView)iterator.next();
            view.onProductListProductsSuccess(result);
        }
        this.viewCommands.afterApply(onProductListProductsSuccessCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProductListProductsView view = (ProductListProductsView)iterator.next();
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Carries no data, so replaying it only hides the loading state on the view that attached.
     */
    public class HideLoadingCommand extends ViewCommand<ProductListProductsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductListProductsView view) {
            view.hideLoading();
        }
    }

    public class OnProductListProductsFailedCommand extends ViewCommand<ProductListProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        OnProductListProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductListProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductListProductsView view) {
            view.onProductListProductsFailed(errorMessage,errorObj);
        }
    }

    public class OnProductListProductsSuccessCommand extends ViewCommand<ProductListProductsView> {
        public final ProductListProductsOutput output;
        OnProductListProductsSuccessCommand(ProductListProductsOutput result) {
            super("onProductListProductsSuccess", OneExecutionStateStrategy.class);
            this.output = result;
        }

        public void apply(ProductListProductsView view) {
            view.onProductListProductsSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductListProductsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductListProductsView view) {
            view.showLoading();
        }
    }
}
