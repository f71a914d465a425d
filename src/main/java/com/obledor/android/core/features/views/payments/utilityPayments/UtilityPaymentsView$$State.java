/*
 * Sits between a presenter and any attached utility-payment screens, standing in for the screen
 * itself. Each view method wraps its arguments in a nested command object and registers it with
 * viewCommands. It then forwards the call straight to every view in views, and finally reports the
 * command as applied. Every command uses OneExecutionStateStrategy, so a call made while no view
 * is attached stays queued and is replayed, in call order, to the next view that attaches. A call
 * that did reach a view is dropped from the queue.
 */
package com.obledor.android.core.features.views.payments.utilityPayments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so a presenter can call it as if it were the screen; views and
 * viewCommands are inherited from MvpViewState.
 */
public class UtilityPaymentsView$$State extends MvpViewState<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView> implements com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView
{

    /**
     * Hide loading dialog
     */
    public void hideLoading()
    {
        UtilityPaymentsView$$State.HideLoadingCommand hideLoadingCommand = new UtilityPaymentsView$$State.HideLoadingCommand();
        // beforeApply has to come before the hasNotView check: when no view is attached the method
        // returns early, and the command survives for later replay only because it was queued
        // here.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached nothing is forwarded and afterApply is skipped, so the command
        // stays pending until a view attaches.
        if (hasNotView()) return;

        // Attached views get the direct interface call here, not the command's apply; apply is
        // used only when queued commands are replayed.
        for(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView view : views)
        {
            view.hideLoading();
        }

        // The one-execution strategy removes the command now, so a view that attaches later is not
        // told to hide loading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * A failed happened during get PaymentEntities operation
     */
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand = new com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnGetPaymentEntitiesFailedCommand(errorMessage, errorObj);
        // The message and the ErrorObj both travel in the command, so a replay hands the later
        // view exactly the values passed here; neither is checked for null.
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView view : views)
        {
            view.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }

        // Once the error has reached a view it leaves the queue, so the same failure is not shown
        // twice on reattach.
        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    /**
     * Callback method to get the ResponsePaymentEntities on a successful get PaymentEntities operation
     * @param response payment entities response
     */
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response)
    {
        com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand = new com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnGetPaymentEntitiesSuccessCommand(response);
        // The command keeps a reference to this response until it is delivered, so a screen that
        // attaches late still receives the loaded entities.
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView view : views)
        {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);
    }

    /**
     * A failed happened during utilityPayment operation
     */
    public void onUtilityPaymentFailed(String errorMessage, ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnUtilityPaymentFailedCommand onUtilityPaymentFailedCommand = new com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnUtilityPaymentFailedCommand(errorMessage, errorObj);
        // Queued the same way as the other failures, so a payment error raised while the screen is
        // detached is shown when it returns.
        viewCommands.beforeApply(onUtilityPaymentFailedCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView view : views)
        {
            view.onUtilityPaymentFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUtilityPaymentFailedCommand);
    }

    /**
     * Callback method to get the BaseTransactionOutput on a successful utilityPayment operation
     * @param transactionOutput output
     */
    public void onUtilityPaymentSuccess(BaseTransactionOutput transactionOutput)
    {
        com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnUtilityPaymentSuccessCommand onUtilityPaymentSuccessCommand = new com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView$$State.OnUtilityPaymentSuccessCommand(transactionOutput);
        // Example: if the payment succeeds while no screen is attached, this command waits in the
        // queue, and the next view to attach gets onUtilityPaymentSuccess once.
        viewCommands.beforeApply(onUtilityPaymentSuccessCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView view : views)
        {
            view.onUtilityPaymentSuccess(transactionOutput);
        }

        viewCommands.afterApply(onUtilityPaymentSuccessCommand);
    }

    /**
     * Show loading dialog
     */
    public void showLoading()
    {
        UtilityPaymentsView$$State.ShowLoadingCommand showLoadingCommand = new UtilityPaymentsView$$State.ShowLoadingCommand();
        // Example: showLoading then hideLoading, both called with no view attached, leave two
        // commands queued, and a view attaching later receives them in that order and ends with
        // the dialog hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView view : views)
        {
            view.showLoading();
        }

        // With a view attached, this removes the command again, leaving the queue as it was before
        // the call.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on a view that attaches after the call was queued.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView>
    {
        HideLoadingCommand()
        {
            // The first argument is the command's tag, and the class argument picks the strategy
            // that decides how long the command stays queued.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the arguments of a failed entity load until apply passes them on.
     */
    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView>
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
        public void apply(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView mvpView)
        {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the loaded entities response for replay to a late-attaching view.
     */
    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView>
    {
        public final ResponsePaymentEntities response;

        OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response)
        {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView mvpView)
        {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    /**
     * Holds a payment failure's message and error object for replay.
     */
    public class OnUtilityPaymentFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUtilityPaymentFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onUtilityPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView mvpView)
        {
            mvpView.onUtilityPaymentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the transaction output of a successful payment so it can be replayed.
     */
    public class OnUtilityPaymentSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView>
    {
        public final BaseTransactionOutput transactionOutput;

        OnUtilityPaymentSuccessCommand(BaseTransactionOutput transactionOutput)
        {
            super("onUtilityPaymentSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView mvpView)
        {
            mvpView.onUtilityPaymentSuccess(transactionOutput);
        }
    }

    /**
     * Replays showLoading; paired with HideLoadingCommand, queue order decides whether a replayed
     * screen ends up showing the dialog.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
