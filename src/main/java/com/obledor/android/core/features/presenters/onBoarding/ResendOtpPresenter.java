/*
 * Asks for a one-time code to be sent again and reports the outcome to ResendOtpView. resendOtp
 * rejects a null input or a null username. Otherwise it stores the component tag, shows loading
 * when BaseModel has no pending tasks for it, and calls a new ResendOtpModel with this presenter
 * as its callback. The callbacks hide loading under the same pending-task check, then forward
 * either the error or a GenericOutput built from the confirmation body.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.onboarding.ResendOtpModel;
import com.obledor.android.core.features.models.onboarding.ResendOtpModel.ResendOtpCallback;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.onBoarding.ResendOtpView;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.generic.GenericOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ResendOtpPresenter extends BasePresenter<ResendOtpView> implements ResendOtpCallback {

    /**
     * Written by resendOtp and read by both callbacks; null until a valid request has been made.
     */
    private Integer componentTag;

    /**
     * Hides loading only if existPendingTasks returns false for the stored tag, then always
     * forwards the message and error.
     */
    @Override
    public void onResendOtpFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onResendOtpFailed(message, errorObj);
    }

    @Override
    public void onResendOtpSuccess(Response<ResponseGenericConfirmation> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Same mapping as the alias check: error, status and headers from the top level, extended
        // properties and operation result from getResult(). A null response.body() becomes a null
        // output.
        if (response.body() != null) {

            GenericOutput output = new GenericOutput(
                    response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getOperationResult());

            getViewState().onResendOtpSuccess(output);
        } else {
            getViewState().onResendOtpSuccess(null);
        }
    }

    /**
     * Example: an input whose username is null never reaches the model; the view gets
     * onResendOtpFailed with the invalid-input message, and loading is not shown.
     */
    public void resendOtp(ResendOtpInput resendOtpInput) {
        if (resendOtpInput == null) {
            invalidPresenterInputErrorOnResendOtp();
            return;
        }

        if (resendOtpInput.getUsername() == null) {
            invalidPresenterInputErrorOnResendOtp();
            return;
        }

        // The tag is stored before the pending-task check and the model call, so both that check
        // and the later callbacks use this request's tag.
        this.componentTag = resendOtpInput.getComponentTag();
        ResendOtpModel resendOtpModel = new ResendOtpModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        resendOtpModel.resendOtp(false, null, resendOtpInput);
    }

    /**
     * Sends code "5" with the invalid-input string, using it as both the ErrorObj text and the
     * failure message.
     */
    private void invalidPresenterInputErrorOnResendOtp() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                R.string.error_invalid_presenter_input), null, false);
        getViewState().onResendOtpFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                R.string.error_invalid_presenter_input), errorObj);
    }

}
