/*
 * Relays calls from a presenter to any attached utility top-up screens and keeps them for screens
 * that are not attached yet. Each view method builds a command object holding its arguments and
 * hands it to viewCommands before delivery. It then calls the same method on every attached view
 * and marks the command applied afterwards. All commands use OneExecutionStateStrategy: a command
 * delivered to a view is removed from the queue, while one issued with no view attached waits
 * there. Waiting commands are replayed in call order through their apply methods. Besides loading,
 * failure and top-up results, this state also carries entity-options results.
 */
package com.obledor.android.core.features.views.payments.utilityTopup;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so it can be handed to a presenter in place of the real screen;
 * views and viewCommands come from MvpViewState.
 */
public class UtilityTopupView$$State extends MvpViewState<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView> implements com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView
{

    /**
     * Hide loading dialog
     */
    public void hideLoading()
    {
        UtilityTopupView$$State.HideLoadingCommand hideLoadingCommand = new UtilityTopupView$$State.HideLoadingCommand();
        // beforeApply runs first so that the command is already queued when the early return below
        // fires for a detached screen.
        viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView is true when views is empty; the method then stops here and the queued
        // command waits for the next attach.
        if (hasNotView()) return;

        // Every attached view gets the direct call, so with two views attached hideLoading runs
        // twice, once on each.
        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.hideLoading();
        }

        // After a delivered call the strategy drops the command, so it is not replayed on a later
        // attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * A failed happened during get PaymentEntities operation
     */
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand = new com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesFailedCommand(errorMessage, errorObj);
        // Captures the message and the ErrorObj together, so a replay shows the same error text
        // and details the presenter reported.
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }

        // Reached only when some view received the error; only then is the command removed from
        // the queue.
        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    /**
     * A failed happened during get PaymentEntitiesOptions operation
     */
    public void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand = new com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesOptionsFailedCommand(errorMessage, errorObj);
        // Failures of the options request get their own command type and strategy, separate from
        // the entities failure above.
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }

        // Removing the command here keeps an options error from reappearing when the screen is
        // recreated and reattached.
        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);
    }

    /**
     * Callback method to get the ResponsePaymentEntitiesOptions on a successful get PaymentEntitiesOptions operation
     * @param response payment entities options response
     */
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response)
    {
        com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand = new com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesOptionsSuccessCommand(response);
        // The options response is stored in the command by reference, so a view attaching later
        // receives this same object.
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        // Example: if the options arrive while the screen is detached, the command stays queued
        // and the next attached view receives onGetPaymentEntitiesOptionsSuccess once.
        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);
    }

    /**
     * Callback method to get the ResponsePaymentEntities on a successful get PaymentEntities operation
     * @param response payment entities response
     */
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response)
    {
        com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand = new com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnGetPaymentEntitiesSuccessCommand(response);
        // Entities and options results are queued independently, so a late view can be replayed
        // both, in the order they were called.
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);
    }

    /**
     * A failed happened during utilityTopup operation
     */
    public void onUtilityTopupFailed(String errorMessage, ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnUtilityTopupFailedCommand onUtilityTopupFailedCommand = new com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnUtilityTopupFailedCommand(errorMessage, errorObj);
        // A top-up failure raised while no view is attached is kept in the queue, and the
        // returning screen still learns the top-up failed.
        viewCommands.beforeApply(onUtilityTopupFailedCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.onUtilityTopupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUtilityTopupFailedCommand);
    }

    /**
     * Callback method to get the BaseTransactionOutput on a successful utilityTopup operation
     * @param transactionOutput output
     */
    public void onUtilityTopupSuccess(BaseTransactionOutput transactionOutput)
    {
        com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnUtilityTopupSuccessCommand onUtilityTopupSuccessCommand = new com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView$$State.OnUtilityTopupSuccessCommand(transactionOutput);
        // Storing the transaction output lets a screen that was away during the top-up still
        // receive the result once.
        viewCommands.beforeApply(onUtilityTopupSuccessCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.onUtilityTopupSuccess(transactionOutput);
        }

        // Removing the delivered result prevents the success from firing again for the same
        // top-up.
        viewCommands.afterApply(onUtilityTopupSuccessCommand);
    }

    /**
     * Show loading dialog
     */
    public void showLoading()
    {
        UtilityTopupView$$State.ShowLoadingCommand showLoadingCommand = new UtilityTopupView$$State.ShowLoadingCommand();
        // Example: showLoading, onUtilityTopupSuccess and hideLoading, all called with no view
        // attached, leave three queued commands, which a view attaching later receives in that
        // same order.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Lets a queued hideLoading be replayed on a view through apply.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        HideLoadingCommand()
        {
            // The tag string names the command inside the queue; the strategy class sets its queue
            // lifetime.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the arguments of a failed entities request for replay.
     */
    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the arguments of a failed options request until apply passes them to a view.
     */
    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            // Same one-execution strategy as the other commands, so an options error is kept at
            // most until one delivery.
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the entity-options response to a view that attaches after it arrived.
     */
    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        public final ResponsePaymentEntitiesOptions response;

        OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response)
        {
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    /**
     * Carries the entities response for replay to a late-attaching view.
     */
    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        public final ResponsePaymentEntities response;

        OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response)
        {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    /**
     * Keeps a top-up failure's message and error object for replay.
     */
    public class OnUtilityTopupFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUtilityTopupFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onUtilityTopupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.onUtilityTopupFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the transaction output of a successful top-up until it is delivered.
     */
    public class OnUtilityTopupSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        public final BaseTransactionOutput transactionOutput;

        OnUtilityTopupSuccessCommand(BaseTransactionOutput transactionOutput)
        {
            super("onUtilityTopupSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.onUtilityTopupSuccess(transactionOutput);
        }
    }

    /**
     * Replays showLoading; whether a replayed screen ends with the dialog showing depends on
     * whether a HideLoadingCommand is queued after it.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
