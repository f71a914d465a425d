/*
 * Relays the product screen's loading state and product-fetch results from a presenter to any
 * number of attached ProductsView instances through Moxy's command queue. Each interface method
 * wraps its arguments in a command object, hands it to viewCommands.beforeApply, forwards the call
 * to every attached view, and then calls afterApply. When no view is attached, the method returns
 * before afterApply, so the command stays queued and its apply method replays the call once a view
 * attaches. All four commands use OneExecutionStateStrategy, so each is delivered once and then
 * dropped rather than kept for later reattachments.
 */
package com.obledor.android.core.features.views.products;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductsView$$State extends MvpViewState<ProductsView> implements ProductsView {

    @Override
    public void hideLoading() {
        ProductsView$$State.HideLoadingCommand hideLoadingCommand = new ProductsView$$State.HideLoadingCommand();
        // The command is queued before views are checked, so a call made while the screen is
        // detached is not lost.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning here skips afterApply, and that is what leaves the command pending for the
        // next view that attaches.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view = (ProductsView) iterator.next();
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a view
        // attached later does not receive it a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are captured by reference, so a replay passes the same message string and
        // the same ErrorObj instance, including any changes made to that object since.
        ProductsView$$State.OnGetProductsFailedCommand onGetProductsFailedCommand = new ProductsView$$State.OnGetProductsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetProductsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view = (ProductsView) iterator.next();
            view.onGetProductsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetProductsFailedCommand);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        ProductsView$$State.OnGetProductsSuccessCommand onGetProductsSuccessCommand = new ProductsView$$State.OnGetProductsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetProductsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view = (ProductsView) iterator.next();
            view.onGetProductsSuccess(response);
        }

        this.viewCommands.afterApply(onGetProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ProductsView$$State.ShowLoadingCommand showLoadingCommand = new ProductsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view = (ProductsView) iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * A command with no payload; the string given to super is the tag the queue knows it by.
     */
    public class HideLoadingCommand extends ViewCommand<ProductsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetProductsFailedCommand extends ViewCommand<ProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ProductsView mvpView) {
            mvpView.onGetProductsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the response so a view that attaches after the fetch finished still receives it
     * through apply.
     */
    public class OnGetProductsSuccessCommand extends ViewCommand<ProductsView> {
        public final ResponseCustomerProducts response;

        OnGetProductsSuccessCommand(ResponseCustomerProducts response) {
            super("onGetProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ProductsView mvpView) {
            mvpView.onGetProductsSuccess(this.response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProductsView mvpView) {
            mvpView.showLoading();
        }
    }
}
