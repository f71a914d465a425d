/*
 * Routes each TransactionWorkflowView call through Moxy's view state, so a presenter can call the
 * view whether or not a screen is attached. Each method wraps its arguments in a matching inner
 * ViewCommand and hands it to viewCommands.beforeApply. It then forwards the call to every
 * attached view and finally calls afterApply. All commands use OneExecutionStateStrategy, so a
 * command waits in the queue until it has reached an attached view once and is not replayed on
 * later reattachment. Each command's tag string equals the name of the view method it calls.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter holds this object in place of the real view. The views field is the set of
 * currently attached TransactionWorkflowView instances kept by MvpViewState, and viewCommands is
 * the shared command queue that every method below goes through.
 */
public class TransactionWorkflowView$$State extends MvpViewState<TransactionWorkflowView> implements TransactionWorkflowView {
    @Override
    public void onTransactionIdAvailable() {
        OnTransactionIdAvailableCommand command = new OnTransactionIdAvailableCommand();
        // The command is recorded before the attachment check. If no view is attached, it stays
        // queued and is applied once a view attaches, instead of being lost.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is what keeps the command pending until a view is
        // attached.
        if(hasNotView()) return;
        // Every attached view receives the call; with two views attached, both get
        // onTransactionIdAvailable once each.
        for(TransactionWorkflowView view : views) {
            view.onTransactionIdAvailable();
        }
        // Under the one-execution strategy, afterApply drops the command from the queue after live
        // delivery, so reattaching a view later does not show the same event again.
        viewCommands.afterApply(command);
    }

    @Override
    public void onTransactionIdNotAvailable() {
        OnTransactionIdNotAvailableCommand command = new OnTransactionIdNotAvailableCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onTransactionIdNotAvailable();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorObj) {
        // The arguments are captured in the command so a delayed delivery passes the same
        // errorMessage and errorObj; the fields hold the references, not copies.
        OnTransactionIdValidationFailedCommand command = new OnTransactionIdValidationFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onTransactionIdValidationFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // The response object is held by reference inside the command until delivery, so a queued
        // command keeps it reachable while no view is attached.
        OnGetOperationDetailsSuccessCommand command = new OnGetOperationDetailsSuccessCommand(response);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onGetOperationDetailsSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetOperationDetailsFailedCommand command = new OnGetOperationDetailsFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onGetOperationDetailsFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {
        OnGetTransferPeriodicitiesSuccessCommand command = new OnGetTransferPeriodicitiesSuccessCommand(response);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onGetTransferPeriodicitiesSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetTransferPeriodicitiesFailedCommand command = new OnGetTransferPeriodicitiesFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onGetTransferPeriodicitiesFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response) {
        // The list is stored by reference, so changes the caller makes to it before a queued
        // delivery are seen by the view when the command is finally applied.
        OnMatrixTokenRequiredPositionsSuccessCommand command = new OnMatrixTokenRequiredPositionsSuccessCommand(response);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onMatrixTokenRequiredPositionsSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj errorObj) {
        OnMatrixTokenRequiredPositionsFailedCommand command = new OnMatrixTokenRequiredPositionsFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onMatrixTokenRequiredPositionsFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken response) {
        // Same queue-then-deliver sequence as above; if the view is detached while this result
        // arrives, the response is applied on reattachment rather than dropped.
        OnSendSmsTokenSuccessCommand command = new OnSendSmsTokenSuccessCommand(response);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onSendSmsTokenSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSendSmsTokenFailed(String errorMessage, ErrorObj errorObj) {
        OnSendSmsTokenFailedCommand command = new OnSendSmsTokenFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onSendSmsTokenFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput output) {
        // The output object travels through the command unchanged, so a view attaching later
        // receives exactly what the presenter passed here.
        OnTransactionAuthenticationServiceSuccessCommand command = new OnTransactionAuthenticationServiceSuccessCommand(output);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onTransactionAuthenticationServiceSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj errorObj) {
        OnTransactionAuthenticationServiceFailedCommand command = new OnTransactionAuthenticationServiceFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onTransactionAuthenticationServiceFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem response) {
        OnTransactionConfigurationSuccessCommand command = new OnTransactionConfigurationSuccessCommand(response);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onTransactionConfigurationSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj errorObj) {
        // Failure callbacks follow the same path as success ones, so a queued failure and a queued
        // success for different steps are replayed in the order they were issued.
        OnTransactionConfigurationFailedCommand command = new OnTransactionConfigurationFailedCommand(errorMessage,errorObj);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.onTransactionConfigurationFailed(errorMessage,errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading is not declared in TransactionWorkflowView, so it comes from BaseView. It is
        // still queued with the one-execution strategy used here.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // If showLoading and then hideLoading are called while no view is attached, both commands
        // stay queued and are applied in that order, leaving the loader hidden.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(TransactionWorkflowView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command is a non-static inner class, so each instance keeps a reference to this State.
     * The constructor passes its tag and strategy class to ViewCommand, and the strategy decides
     * how beforeApply and afterApply change the queue.
     */
    public class OnTransactionIdAvailableCommand extends ViewCommand<TransactionWorkflowView> {
        OnTransactionIdAvailableCommand() {
            super("onTransactionIdAvailable", OneExecutionStateStrategy.class);
        }

        /**
         * Moxy calls apply when it delivers a queued command to a view that has just attached;
         * live delivery instead goes through the loop in the outer method.
         */
        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionIdAvailable();
        }
    }

    public class OnTransactionIdNotAvailableCommand extends ViewCommand<TransactionWorkflowView> {
        OnTransactionIdNotAvailableCommand() {
            super("onTransactionIdNotAvailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionIdNotAvailable();
        }
    }

    public class OnTransactionIdValidationFailedCommand extends ViewCommand<TransactionWorkflowView> {
        /**
         * Public final fields are assigned once in the constructor and read by apply when the
         * command is delivered.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnTransactionIdValidationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionIdValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionIdValidationFailed(errorMessage,errorObj);
        }
    }

    public class OnGetOperationDetailsSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        /**
         * This is the payload handed to onGetOperationDetailsSuccess when the command is applied.
         */
        public final ResponseOperationDetail response;

        OnGetOperationDetailsSuccessCommand(ResponseOperationDetail response) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetOperationDetailsSuccess(response);
        }
    }

    public class OnGetOperationDetailsFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOperationDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetOperationDetailsFailed(errorMessage,errorObj);
        }
    }

    public class OnGetTransferPeriodicitiesSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final ResponseGenericParameter response;

        OnGetTransferPeriodicitiesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetTransferPeriodicitiesSuccess(response);
        }
    }

    public class OnGetTransferPeriodicitiesFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetTransferPeriodicitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetTransferPeriodicitiesFailed(errorMessage,errorObj);
        }
    }

    public class OnMatrixTokenRequiredPositionsSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        /**
         * This holds the same list instance that was passed to
         * onMatrixTokenRequiredPositionsSuccess.
         */
        public final ArrayList<String> response;

        OnMatrixTokenRequiredPositionsSuccessCommand(ArrayList<String> response) {
            super("onMatrixTokenRequiredPositionsSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onMatrixTokenRequiredPositionsSuccess(response);
        }
    }

    public class OnMatrixTokenRequiredPositionsFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnMatrixTokenRequiredPositionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onMatrixTokenRequiredPositionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onMatrixTokenRequiredPositionsFailed(errorMessage,errorObj);
        }
    }

    public class OnSendSmsTokenSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final ResponseSendSmsToken response;

        OnSendSmsTokenSuccessCommand(ResponseSendSmsToken response) {
            super("onSendSmsTokenSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onSendSmsTokenSuccess(response);
        }
    }

    public class OnSendSmsTokenFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendSmsTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendSmsTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onSendSmsTokenFailed(errorMessage,errorObj);
        }
    }

    public class OnTransactionAuthenticationServiceSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        /**
         * The field is named output to match the parameter name of
         * onTransactionAuthenticationServiceSuccess.
         */
        public final TransactionAuthenticationServiceOutput output;

        OnTransactionAuthenticationServiceSuccessCommand(TransactionAuthenticationServiceOutput output) {
            super("onTransactionAuthenticationServiceSuccess", OneExecutionStateStrategy.class);
            this.output=output;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionAuthenticationServiceSuccess(output);
        }
    }

    public class OnTransactionAuthenticationServiceFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnTransactionAuthenticationServiceFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionAuthenticationServiceFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionAuthenticationServiceFailed(errorMessage,errorObj);
        }
    }

    public class OnTransactionConfigurationSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final TransactionConfigurationItem response;

        OnTransactionConfigurationSuccessCommand(TransactionConfigurationItem response) {
            super("onTransactionConfigurationSuccess", OneExecutionStateStrategy.class);
            this.response=response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionConfigurationSuccess(response);
        }
    }

    public class OnTransactionConfigurationFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnTransactionConfigurationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionConfigurationFailed", OneExecutionStateStrategy.class);
            this.errorMessage=errorMessage;
            this.errorObj=errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionConfigurationFailed(errorMessage,errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TransactionWorkflowView> {
        ShowLoadingCommand() {
            // With no arguments, this command carries only its tag and strategy.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<TransactionWorkflowView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.hideLoading();
        }
    }
}
