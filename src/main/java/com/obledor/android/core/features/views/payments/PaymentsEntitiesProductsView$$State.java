/*
 * Carries showLoading, hideLoading and the payment-entity-products success and failure callbacks
 * from a presenter to the attached PaymentsEntitiesProductsView instances, logging each as a
 * command in viewCommands. Every call follows the same three steps: beforeApply to record it, a
 * loop over the views if any are attached, and afterApply to settle the queue. Because each
 * command uses OneExecutionStateStrategy, a call made while the view is detached is not lost; it
 * reaches the next attached view one time.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesProductsView$$State extends MvpViewState<PaymentsEntitiesProductsView> implements PaymentsEntitiesProductsView {
    @Override
    public void hideLoading() {
        // A new command is built on every call, so two calls made while detached leave two
        // separate entries in the queue.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, and that is what keeps the command pending for a view
        // that attaches later.
        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesProductsView mView : views) {
            mView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj) {
        // The message parameter is stored under the field name errorMessage. Both values reach the
        // view unchanged, whether delivered now or on replay.
        OnGetPaymentEntitiesProductsFailedCommand onGetPaymentEntitiesProductsFailedCommand = new OnGetPaymentEntitiesProductsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesProductsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesProductsView mView : views) {
            mView.onGetPaymentEntitiesProductsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response) {
        // Wrapping the response first means it survives a detached period and is handed to the
        // view once it returns.
        OnGetPaymentEntitiesProductsSuccessCommand onGetPaymentEntitiesProductsSuccessCommand = new OnGetPaymentEntitiesProductsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesProductsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesProductsView mView : views) {
            mView.onGetPaymentEntitiesProductsSuccess(response);
        }

        // Reached only when at least one view has received the success call; the command then
        // leaves the queue.
        viewCommands.afterApply(onGetPaymentEntitiesProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading are separate commands with their own tags. A detached period
        // can queue both, and they replay in the order they were called.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentsEntitiesProductsView mView : views) {
            mView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mView) {
            // Used when the queue is replayed to a newly attached view; calls made while a view is
            // attached bypass it and use the loop above.
            mView.hideLoading();
        }
    }

    public class OnGetPaymentEntitiesProductsFailedCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mView) {
            mView.onGetPaymentEntitiesProductsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentEntitiesProductsSuccessCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        public final ResponsePaymentEntitiesProducts response;

        OnGetPaymentEntitiesProductsSuccessCommand(ResponsePaymentEntitiesProducts response) {
            // Under OneExecutionStateStrategy this command is applied to a view at most once,
            // either live or on the first replay after attaching.
            super("onGetPaymentEntitiesProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mView) {
            mView.onGetPaymentEntitiesProductsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mView) {
            mView.showLoading();
        }
    }
}
