/*
 * Mirrors each CustomerInterestRatesView call, loading shown or hidden and interest rates fetched
 * or failed, onto every attached view and into Moxy's viewCommands queue. Every method follows the
 * same order: build the command, call beforeApply, return early if no view is attached, call each
 * view directly, then call afterApply. Because all four commands use OneExecutionStateStrategy, a
 * call made with no view waits in the queue and is applied once when a view attaches. A call made
 * with a view attached is removed from the queue right after delivery.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomerInterestRatesView$$State extends MvpViewState<CustomerInterestRatesView> implements CustomerInterestRatesView {
    @Override
    public void hideLoading() {
        // The command carries no data. It exists so that a hide issued while detached can still be
        // replayed in order after any earlier queued showLoading.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning before afterApply leaves the command in the queue. That is how a detached view
        // later catches up.
        if (this.hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetInterestRatesFailed(String errorMessage, ErrorObj errorObj) {
        // Both failure values are captured before the view check, so a replay to a later view sees
        // the same message and error object.
        OnGetInterestRatesFailedCommand onGetInterestRatesFailedCommand = new OnGetInterestRatesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetInterestRatesFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : this.views) {
            view.onGetInterestRatesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetInterestRatesFailedCommand);
    }

    @Override
    public void onGetInterestRatesSuccess(ResponseCustomerInterestRates responseCustomerInterestRates) {
        // The response is wrapped as it is, and the queued command keeps this same reference until
        // it is applied.
        OnGetInterestRatesSuccessCommand onGetInterestRatesSuccessCommand = new OnGetInterestRatesSuccessCommand(responseCustomerInterestRates);
        this.viewCommands.beforeApply(onGetInterestRatesSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : this.views) {
            // Each attached view receives the response in iteration order, before afterApply
            // clears the command from the queue.
            view.onGetInterestRatesSuccess(responseCustomerInterestRates);
        }

        this.viewCommands.afterApply(onGetInterestRatesSuccessCommand);
    }

    @Override
    public void showLoading() {
        // For example, showLoading then onGetInterestRatesSuccess with no view attached queues
        // both commands. A view attaching afterwards receives them in that order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each command here is an inner class with a package-private constructor, so instances come
     * from this state class or its package.
     */
    public class HideLoadingCommand extends ViewCommand<CustomerInterestRatesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CustomerInterestRatesView view) {
            view.hideLoading();
        }
    }

    /**
     * The fields are public final and are set only by the constructor, so apply forwards unchanged
     * values.
     */
    public class OnGetInterestRatesFailedCommand extends ViewCommand<CustomerInterestRatesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetInterestRatesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetInterestRatesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CustomerInterestRatesView view) {
            view.onGetInterestRatesFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetInterestRatesSuccessCommand extends ViewCommand<CustomerInterestRatesView> {
        public final ResponseCustomerInterestRates response;

        /**
         * The tag passed to super names the view method this command replays, and the strategy
         * class sets its one-time lifetime in the queue.
         */
        OnGetInterestRatesSuccessCommand(ResponseCustomerInterestRates responseCustomerInterestRates) {
            super("onGetInterestRatesSuccess", OneExecutionStateStrategy.class);
            this.response = responseCustomerInterestRates;
        }

        public void apply(CustomerInterestRatesView view) {
            view.onGetInterestRatesSuccess(this.response);
        }
    }

    /**
     * apply repeats the direct call made by showLoading. The queue uses it only for views that
     * were absent when the call happened.
     */
    public class ShowLoadingCommand extends ViewCommand<CustomerInterestRatesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CustomerInterestRatesView view) {
            view.showLoading();
        }
    }
}
