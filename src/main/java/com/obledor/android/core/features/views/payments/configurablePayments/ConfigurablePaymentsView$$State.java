/*
 * Routes the results of several payment requests from a presenter to the attached
 * ConfigurablePaymentsView instances: the configurable payment itself, payment entities, entity
 * products and entity options, each with a success and a failure callback, plus one shared
 * showLoading and hideLoading pair. Every interface method turns its call into a nested command,
 * records it with beforeApply, calls the attached views if there are any, and then calls
 * afterApply. All commands use OneExecutionStateStrategy, so any call made while no view is
 * attached stays queued. Queued calls replay in call order to the next view that attaches, each
 * delivered once and then removed.
 */
package com.obledor.android.core.features.views.payments.configurablePayments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfigurablePaymentsView$$State extends MvpViewState<ConfigurablePaymentsView> implements ConfigurablePaymentsView {

    @Override
    public void hideLoading() {
        // A single loading pair serves every request this view state relays, so the order of
        // showLoading and hideLoading calls across requests decides what the view ends up showing.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Without an attached view, the method returns before afterApply, so the command stays in
        // the queue for replay.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly; the command's apply method is used only on
        // replay.
        for (ConfigurablePaymentsView mView : views) {
            mView.hideLoading();
        }

        // Drops the just-delivered command so a view attaching later does not see this hideLoading
        // again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onConfigurablePaymentFailed(String message, ErrorObj errorObj) {
        // Failure details of the configurable payment are captured so the same message and error
        // object can be replayed if the view is absent now.
        OnConfigurablePaymentFailedCommand onConfigurablePaymentFailedCommand = new OnConfigurablePaymentFailedCommand(message, errorObj);
        viewCommands.beforeApply(onConfigurablePaymentFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onConfigurablePaymentFailed(message, errorObj);
        }

        // Runs only after delivery, so a failure is removed from the queue only once some view has
        // seen it.
        viewCommands.afterApply(onConfigurablePaymentFailedCommand);
    }

    @Override
    public void onConfigurablePaymentSuccess(BaseTransactionOutput outputRules) {
        // The outputRules argument is stored in the command's transactionOutput field and later
        // passed to the view unchanged.
        OnConfigurablePaymentSuccessCommand onConfigurablePaymentSuccessCommand = new OnConfigurablePaymentSuccessCommand(outputRules);
        viewCommands.beforeApply(onConfigurablePaymentSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            // Live delivery passes outputRules straight through; the stored field is used only
            // when the command is replayed.
            mView.onConfigurablePaymentSuccess(outputRules);
        }

        // Removes the success command once delivered, so a reattached view is not shown the
        // payment result twice.
        viewCommands.afterApply(onConfigurablePaymentSuccessCommand);
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        // The entities-request failure gets its own command and tag, separate from the
        // configurable payment failure, so both can be queued at the same time.
        OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand = new OnGetPaymentEntitiesFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onGetPaymentEntitiesFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        // The options request is reported independently of the entities and products requests;
        // each outcome is queued and replayed on its own.
        OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand = new OnGetPaymentEntitiesOptionsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onGetPaymentEntitiesOptionsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        // The options response is kept by reference in the command until a view receives it.
        OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand = new OnGetPaymentEntitiesOptionsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj) {
        // Records the products failure before checking for views, which keeps it if the screen is
        // detached when the error arrives.
        OnGetPaymentEntitiesProductsFailedCommand onGetPaymentEntitiesProductsFailedCommand = new OnGetPaymentEntitiesProductsFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesProductsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onGetPaymentEntitiesProductsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response) {
        // If several product responses arrive while detached, each is queued separately and all
        // replay in order on the next attach.
        OnGetPaymentEntitiesProductsSuccessCommand onGetPaymentEntitiesProductsSuccessCommand = new OnGetPaymentEntitiesProductsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesProductsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onGetPaymentEntitiesProductsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsSuccessCommand);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        // The entities response goes through the same record, deliver and clear sequence as every
        // other method in this class.
        OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand = new OnGetPaymentEntitiesSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Queued first, so a loading indicator requested while detached is still shown once a view
        // attaches.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfigurablePaymentsView mView : views) {
            mView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each nested command is a public inner class, so its instances are bound to this view state
     * object.
     */
    public class HideLoadingCommand extends ViewCommand<ConfigurablePaymentsView> {
        HideLoadingCommand() {
            // The tag string matches the interface method name and is the command's identity in
            // the queue; the strategy makes it run once.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.hideLoading();
        }
    }

    public class OnConfigurablePaymentFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        /**
         * Stores the message parameter as errorMessage; these final fields are fixed once the
         * command is built.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnConfigurablePaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onConfigurablePaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onConfigurablePaymentFailed(errorMessage, errorObj);
        }
    }

    public class OnConfigurablePaymentSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final BaseTransactionOutput transactionOutput;

        /**
         * The constructor takes the value the outer method received as outputRules.
         */
        OnConfigurablePaymentSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onConfigurablePaymentSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            // Replay hands the stored transaction output to the newly attached view exactly as it
            // was captured.
            mView.onConfigurablePaymentSuccess(transactionOutput);
        }
    }

    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Its tag differs from the configurable payment failure's, which keeps the two failure
            // kinds distinct in the queue.
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final ResponsePaymentEntities response;

        OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            // Like the other commands here, it is applied to a view at most once, either live or
            // on the first replay.
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onGetPaymentEntitiesSuccess(response);
        }
    }

    public class OnGetPaymentEntitiesProductsFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The products failure keeps its own message and error object, independent of the
            // entities and options failures.
            super("onGetPaymentEntitiesProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onGetPaymentEntitiesProductsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentEntitiesProductsSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final ResponsePaymentEntitiesProducts response;

        OnGetPaymentEntitiesProductsSuccessCommand(ResponsePaymentEntitiesProducts response) {
            super("onGetPaymentEntitiesProductsSuccess", OneExecutionStateStrategy.class);
            // Holds the products response for replay; the tag identifies it as the products
            // success callback.
            this.response = response;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onGetPaymentEntitiesProductsSuccess(response);
        }
    }

    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The options failure is stored under its own tag, so it does not merge with other
            // queued failures.
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final ResponsePaymentEntitiesOptions response;

        OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) {
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            // Stores the options response for delivery to a view that attaches after the response
            // arrived.
            this.response = response;
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ConfigurablePaymentsView> {
        ShowLoadingCommand() {
            // showLoading shares its strategy with every other command, so a replayed loading
            // state is shown once and then forgotten.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurablePaymentsView mView) {
            mView.showLoading();
        }
    }

}
