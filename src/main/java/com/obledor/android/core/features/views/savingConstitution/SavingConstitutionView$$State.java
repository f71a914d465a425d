/*
 * Mirrors every SavingConstitutionView call onto all attached views and into Moxy's viewCommands
 * queue. The calls cover loading state, the saving-products fetch, the interest-rates fetch and
 * saving creation, each with success and failure. All seven methods share one order: wrap the
 * arguments in a ViewCommand, call beforeApply, return early when no view is attached, call the
 * method on each view in views, then call afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made while detached waits in the queue and is applied once
 * to the next attaching view. Queued calls replay in the order they were made.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SavingConstitutionView$$State extends MvpViewState<SavingConstitutionView> implements SavingConstitutionView {
    @Override
    public void hideLoading() {
        // The command is queued before the view check, so a hide requested while detached is not
        // lost.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // An early return skips afterApply, which is what keeps the command waiting in the queue
        // for the next view.
        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCreateSavingFailed(String errorMessage, ErrorObj errorObj) {
        // The creation failure's message and error object are captured as passed, null included,
        // so a replay shows the same error.
        OnCreateSavingFailedCommand onCreateSavingFailedCommand = new OnCreateSavingFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onCreateSavingFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.onCreateSavingFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onCreateSavingFailedCommand);
    }

    @Override
    public void onCreateSavingSuccess(NewTermDepositOutput newTermDepositOutput) {
        // The deposit output is wrapped before the view check. If the screen is detached when
        // creation succeeds, the result still reaches the view once it attaches.
        OnCreateSavingSuccessCommand onCreateSavingSuccessCommand = new OnCreateSavingSuccessCommand(newTermDepositOutput);
        this.viewCommands.beforeApply(onCreateSavingSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the output in iteration order, and the queued copy is dropped
        // afterwards by afterApply.
        for (SavingConstitutionView view : this.views) {
            view.onCreateSavingSuccess(newTermDepositOutput);
        }

        this.viewCommands.afterApply(onCreateSavingSuccessCommand);
    }

    @Override
    public void onGetInterestRatesFailed(String errorMessage, ErrorObj errorObj) {
        // Failure and success of the rate fetch are queued as separate commands. For example, a
        // failure followed by a success while detached replays both, in that order.
        OnGetInterestRatesFailedCommand onGetInterestRatesFailedCommand = new OnGetInterestRatesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetInterestRatesFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.onGetInterestRatesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetInterestRatesFailedCommand);
    }

    @Override
    public void onGetInterestRatesSuccess(ResponseCustomerInterestRates responseCustomerInterestRates) {
        // The response reference is stored in the command, so a later replay passes the same
        // object.
        OnGetInterestRatesSuccessCommand onGetInterestRatesSuccessCommand = new OnGetInterestRatesSuccessCommand(responseCustomerInterestRates);
        this.viewCommands.beforeApply(onGetInterestRatesSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.onGetInterestRatesSuccess(responseCustomerInterestRates);
        }

        this.viewCommands.afterApply(onGetInterestRatesSuccessCommand);
    }

    @Override
    public void onGetSavingProductsFailed(String errorMessage, ErrorObj errorObj) {
        // Product-fetch failures are captured and queued like the other failures, so the view can
        // react once after it attaches.
        OnGetSavingProductsFailedCommand onGetSavingProductsFailedCommand = new OnGetSavingProductsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetSavingProductsFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.onGetSavingProductsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetSavingProductsFailedCommand);
    }

    @Override
    public void onGetSavingProductsSuccess(ResponseSavingProductsImage responseSavingProductsImage) {
        // The image response is wrapped before the view check, so it survives a detached period
        // until a view attaches.
        OnGetSavingProductsSuccessCommand onGetSavingProductsSuccessCommand = new OnGetSavingProductsSuccessCommand(responseSavingProductsImage);
        this.viewCommands.beforeApply(onGetSavingProductsSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.onGetSavingProductsSuccess(responseSavingProductsImage);
        }

        this.viewCommands.afterApply(onGetSavingProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // For example, showLoading, then onGetSavingProductsSuccess, then hideLoading while
        // detached queues three commands. An attaching view receives them in that order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * This command carries no data. Only its position in the queue matters for replay order.
     */
    public class HideLoadingCommand extends ViewCommand<SavingConstitutionView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(SavingConstitutionView view) {
            view.hideLoading();
        }
    }

    /**
     * The constructor is package-private and the fields are public final, so the captured failure
     * values cannot change before apply runs.
     */
    public class OnCreateSavingFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCreateSavingFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCreateSavingFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(SavingConstitutionView view) {
            view.onCreateSavingFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the creation result under the field name response, and apply hands that same reference
     * to the view.
     */
    public class OnCreateSavingSuccessCommand extends ViewCommand<SavingConstitutionView> {
        public final NewTermDepositOutput response;

        OnCreateSavingSuccessCommand(NewTermDepositOutput newTermDepositOutput) {
            super("onCreateSavingSuccess", OneExecutionStateStrategy.class);
            this.response = newTermDepositOutput;
        }

        public void apply(SavingConstitutionView view) {
            view.onCreateSavingSuccess(this.response);
        }
    }

    /**
     * This command has the same shape as the other failure commands, but its tag routes replays to
     * onGetInterestRatesFailed.
     */
    public class OnGetInterestRatesFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetInterestRatesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetInterestRatesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(SavingConstitutionView view) {
            view.onGetInterestRatesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The stored response reference is what apply passes on, unchanged, when the queue replays it.
     */
    public class OnGetInterestRatesSuccessCommand extends ViewCommand<SavingConstitutionView> {
        public final ResponseCustomerInterestRates response;

        OnGetInterestRatesSuccessCommand(ResponseCustomerInterestRates responseCustomerInterestRates) {
            super("onGetInterestRatesSuccess", OneExecutionStateStrategy.class);
            this.response = responseCustomerInterestRates;
        }

        public void apply(SavingConstitutionView view) {
            view.onGetInterestRatesSuccess(this.response);
        }
    }

    /**
     * The tag passed to super names the view method to replay. The strategy class makes the
     * command leave the queue after one delivery.
     */
    public class OnGetSavingProductsFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetSavingProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSavingProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(SavingConstitutionView view) {
            view.onGetSavingProductsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the saving-products image response. Its apply is the queue's only path to
     * onGetSavingProductsSuccess for a view that was absent at call time.
     */
    public class OnGetSavingProductsSuccessCommand extends ViewCommand<SavingConstitutionView> {
        public final ResponseSavingProductsImage response;

        OnGetSavingProductsSuccessCommand(ResponseSavingProductsImage responseSavingProductsImage) {
            super("onGetSavingProductsSuccess", OneExecutionStateStrategy.class);
            this.response = responseSavingProductsImage;
        }

        public void apply(SavingConstitutionView view) {
            view.onGetSavingProductsSuccess(this.response);
        }
    }

    /**
     * apply repeats the direct call made by showLoading, for views that attach after the call was
     * made.
     */
    public class ShowLoadingCommand extends ViewCommand<SavingConstitutionView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(SavingConstitutionView view) {
            view.showLoading();
        }
    }
}
