/*
 * Fetches a loan's payments plan: the input's extended properties and account number become the
 * request body, which is sent through NetworkService with merged headers, and the outcome is
 * relayed to the listener given at construction.
 */
package com.obledor.android.core.features.models.loansPaymentsPlan;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.loans.RequestLoansPaymentsPlan;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PaymentsPlanModel extends BaseModel {

    private PaymentsPlanListener listener;
    /**
     * Replaced on every requestPaymentsPlan call; it only forwards to listener, so results from
     * every request reach the same listener.
     */
    private BaseModelInterface<ResponsePaymentsPlan> callback;

    public PaymentsPlanModel(PaymentsPlanListener listener) {
        this.listener = listener;
    }

    public void requestPaymentsPlan(boolean isEncrypted, HashMap<String, String> customExtraHeaders, LoansPaymentsPlanInput input) {

        callback = new BaseModelInterface<ResponsePaymentsPlan>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                listener.onGetLoansPaymentsPlanFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePaymentsPlan> call, Response<ResponsePaymentsPlan> response) {
                listener.onGetLoansPaymentsPlanSuccess(response);
            }
        };

        RequestLoansPaymentsPlan apiObj = new RequestLoansPaymentsPlan(input.getExtendedProperties(), input.getAccountNumber());

        // Caller headers and those carried in the input are combined by mergeHeaders, and
        // isEncrypted is passed through unchanged to NetworkService.create.
        Call<ResponsePaymentsPlan> call = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),
                isEncrypted).getLoanPaymentPlan(apiObj);
        // executeTask receives the input's component tag and the callback built above, which
        // routes failure and success to the listener.
        executeTask(input.getComponentTag(), call, callback, ResponsePaymentsPlan.class);
    }

    public interface PaymentsPlanListener {
        void onGetLoansPaymentsPlanSuccess(Response<ResponsePaymentsPlan> result);

        void onGetLoansPaymentsPlanFailed(String message, ErrorObj error);
    }
}
