/*
 * Sends one email-token request and reports its outcome through a two-method callback.
 * sendEmailToken wraps the caller's EmailTokenResponseInterface in a BaseModelInterface adapter,
 * builds a Retrofit call from the custom service, and hands both to the inherited executeTask,
 * keyed by the input's component tag. executeTask then drives one of the adapter's two methods.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import ca.com.melvono.celero.pvt.transactions.SendEmailTokenInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class EmailTokenModel extends BaseModel {

    public interface EmailTokenResponseInterface {
        void onSuccess(EmailTokenResponse response);

        void onFail(String nextStepAction, ErrorObj errorObj);
    }

    public void sendEmailToken(SendEmailTokenInput input, EmailTokenResponseInterface emailTokenResponse) {
        // The adapter only translates between the two callback shapes: failure arguments pass
        // through unchanged, and success unwraps the Retrofit response.
        BaseModelInterface<EmailTokenResponse> taskInterface = new BaseModelInterface<EmailTokenResponse>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj responseObject) {
                emailTokenResponse.onFail(errorMessage, responseObject);
            }

            @Override
            public void onTaskSuccess(Call<EmailTokenResponse> call, Response<EmailTokenResponse> response) {
                // Retrofit's body() can return null, and that null reaches onSuccess as is.
                EmailTokenResponse emailTokenResponseBase = response.body();
                emailTokenResponse.onSuccess(emailTokenResponseBase);
            }
        };

        Call<EmailTokenResponse> responseObjectApiCall = NetworkService.createCustomService(null, false, CeleroConstants.SendEmailTokenInterface.class, null).sendEmailToken(input);
        executeTask(input.getComponentTag(), responseObjectApiCall, taskInterface, EmailTokenResponse.class);
    }

}
