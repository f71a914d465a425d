/*
 * Fetches the user's transaction limits and hands them to the view, tagged with the kind of limit
 * being validated. getUserTransactionLimits checks the input, stores the limit type, and asks a
 * new TransactionWorkflowModel with this presenter as listener. The success callback pairs the
 * stored type with the response body. validateUserTransactionLimitCount is the entry point for the
 * transaction-count limit.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.userTransactionLimit.UserTransactionLimitConstants;
import com.obledor.android.core.features.constants.userTransactionLimit.UserTransactionLimitType;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView;
import com.obledor.android.core.model.input.transactions.UserTransactionLimitsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;

import retrofit2.Response;

public class TransactionLimitsValidationPresenter extends BasePresenter<TransactionLimitsValidationView> implements TransactionWorkflowModel.UserTransactionLimitsListener {

    /**
     * Written before each request and read only in the success callback, so a second request made
     * before the first answers overwrites it.
     */
    private UserTransactionLimitType limitToValidate;

    public void getUserTransactionLimits(UserTransactionLimitType limitToValidate, UserTransactionLimitsInput input) {
        // The input is valid only when it is non-null and has a transaction id. On failure no
        // request is sent and the stored limit type is not changed.
        if (userTransactionLimitsInputIsValid(input)) {
            this.limitToValidate = limitToValidate;
            (new TransactionWorkflowModel(this)).getUserTransactionLimits(false, null, input);
        } else {
            // Both the message and the error object carry the invalid-input string.
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onValidateLimitsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    errorObj
            );
        }
    }

    @Override
    public void onGetUserTransactionLimitsServiceFailed(String message, ErrorObj error) {
        // Service failures are passed to the view unchanged.
        getViewState().onValidateLimitsFailed(message, error);
    }

    @Override
    public void onGetUserTransactionLimitsServiceSuccess(Response<ResponseUserTransactionLimits> response) {
        // A missing body reaches the view as a null output. Otherwise the output pairs the body
        // with the limit type stored for the request.
        if (response.body() != null)
            getViewState().onValidateLimitsSuccess(new UserTransactionLimitsOutput(limitToValidate, response.body()));
        else getViewState().onValidateLimitsSuccess(null);
    }

    //region Utils

    private boolean userTransactionLimitsInputIsValid(UserTransactionLimitsInput input) {
        return ((input != null) && (input.getTransactionId() != null));
    }

    //endregion

    //region Public functions

    public void validateUserTransactionLimitCount(UserTransactionLimitsInput input) {
        // Delegates with the TransactionCount limit type.
        getUserTransactionLimits(UserTransactionLimitConstants.TransactionCount, input);
    }

    //endregion

}
