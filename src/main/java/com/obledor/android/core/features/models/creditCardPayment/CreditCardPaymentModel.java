/*
 * Sends a credit card payment request and passes the outcome to a single
 * CreditCardPaymentCallback. createCreditCardPayment wraps the input in a request, builds a Call
 * through NetworkService with merged headers, and hands it to BaseModel.executeTask with this
 * object as the listener. onTaskSuccess and onTaskFailed then forward the result to the callback.
 */
package com.obledor.android.core.features.models.creditCardPayment;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CreditCardPaymentModel extends BaseModel implements BaseModel
        .BaseModelInterface<ResponseCreditCardPayment> {

    /**
     * Receives every result from this instance; the constructor stores its argument without
     * checking it.
     */
    private CreditCardPaymentCallback callback;

    public CreditCardPaymentModel(CreditCardPaymentCallback callback) {
        super();
        this.callback = callback;
    }

    public void createCreditCardPayment(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, CreditCardPaymentInput input) {
        RequestCreditCardPayment request = new RequestCreditCardPayment(input);
        // Headers passed by the caller and the input's own extra headers both go through
        // mergeHeaders; the boolean is passed straight to NetworkService.create.
        Call<ResponseCreditCardPayment> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isOnlyRequiredContent).payCreditCard(request);
        // The input's component tag goes along with the call and comes back in onTaskFailed, so
        // the caller can tell which component's payment failed.
        executeTask(input.getComponentTag(), call, this, ResponseCreditCardPayment.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        callback.onCreditCardPaymentFailed(componentTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseCreditCardPayment> call, Response<ResponseCreditCardPayment> response) {
        // Only the Response is forwarded; the Call is not passed on.
        callback.onCreditCardPaymentSuccess(response);
    }

    public interface CreditCardPaymentCallback {
        void onCreditCardPaymentSuccess(Response<ResponseCreditCardPayment> response);

        void onCreditCardPaymentFailed(String componentTag, ErrorObj error);
    }
}
