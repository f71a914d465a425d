/*
 * Declares the callbacks a transaction-workflow screen receives from its presenter: success and
 * failure pairs for loading operation details, transfer periodicities, matrix token positions, SMS
 * tokens, authentication and configuration. Each failure carries a message and an ErrorObj. Every
 * method is marked with OneExecutionStateStrategy, and TransactionWorkflowView$$State builds one
 * command per method with that strategy, so each event reaches a view once.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;

import java.util.ArrayList;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Extending BaseView brings in showLoading and hideLoading, which the view state also routes
 * through its command queue.
 */
public interface TransactionWorkflowView extends BaseView {
    /**
     * With this strategy, a callback sent while detached is delivered on attachment and is not
     * repeated on later reattachments.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionIdAvailable();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionIdNotAvailable();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetOperationDetailsSuccess(ResponseOperationDetail response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The result arrives as a list of strings.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSendSmsTokenSuccess(ResponseSendSmsToken response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSendSmsTokenFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput output);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionConfigurationSuccess(TransactionConfigurationItem response);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onTransactionConfigurationFailed(String errorMessage, ErrorObj errorObj);
}
