/*
 * Calls the resendOtp endpoint for a username and reports the outcome through a ResendOtpCallback.
 * resendOtp builds a per-call handler that forwards to the listener and puts the username and
 * extended properties in a RequestResendOtp. It then merges headers and runs the call through
 * executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.onboarding;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.onBoarding.RequestResendOtp;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ResendOtpModel extends BaseModel {

    private ResendOtpCallback resendOtpListener;

    public interface ResendOtpCallback {
        void onResendOtpSuccess(Response<ResponseGenericConfirmation> response);
        void onResendOtpFailed(String tag, ErrorObj errorObj);
    }

    public ResendOtpModel(ResendOtpCallback listener) {
        resendOtpListener = listener;
    }

    public void resendOtp(boolean forceCallAPIRequest, HashMap<String, String> headers, ResendOtpInput input) {
        // This handler lives only for this call. Both callbacks dereference resendOtpListener, so
        // the constructor's listener must be non-null.
        BaseModelInterface<ResponseGenericConfirmation> interface_ = new BaseModelInterface<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                resendOtpListener.onResendOtpFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                resendOtpListener.onResendOtpSuccess(response);
            }
        };

        // The username is the only field beside the extended properties. The alias check returns
        // the same ResponseGenericConfirmation, so callers tell the two apart by callback, not by
        // response type.
        RequestResendOtp requestResendOtp = new RequestResendOtp(input.getExtendedProperties(),
                input.getUsername());

        Call<ResponseGenericConfirmation> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .resendOtp(requestResendOtp);

        executeTask(input.getComponentTag(), call, interface_, ResponseGenericConfirmation.class);
    }
}
