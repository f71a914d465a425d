/*
 * Receives the outcome of validating transaction limits: a message and ErrorObj on failure, or the
 * user's limits output on success.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;

public interface TransactionLimitsValidationView extends BaseView {

    void onValidateLimitsFailed(String errorMessage, ErrorObj errorObj);

    void onValidateLimitsSuccess(UserTransactionLimitsOutput userTransactionLimitsOutput);

}
