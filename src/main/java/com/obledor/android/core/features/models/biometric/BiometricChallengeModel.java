/*
 * Requests a biometric challenge from the server and reports the outcome to a
 * BiometricChallengeCallback. requestChallenge builds a RequestChallenge from the ChallengeInput,
 * the stored device id and an encrypted value derived from the challenge state type. It creates
 * the call through NetworkService, using headers from both the argument and the input, and hands
 * it to executeTask together with an inline callback. That callback forwards a response to the
 * listener only when the body reports success; every other outcome reaches the listener as a
 * failure.
 */
package com.obledor.android.core.features.models.biometric;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class BiometricChallengeModel extends BaseModel {

    /**
     * **************************************************** MEMBERS ****************************************************
     */

    private BiometricChallengeCallback listener;

    /**
     * **************************************************** CONSTRUCTOR ****************************************************
     */

    public BiometricChallengeModel(BiometricChallengeCallback listener) {
        // The listener is required: every outcome of requestChallenge calls it without a null
        // check, so a null listener would throw once a result arrives.
        this.listener = listener;
    }

    /**
     * **************************************************** LIFECYCLE ****************************************************
     */

    /**
     * Request challenge
     *
     * @param isForcingNetwork   whether to force download data from the network
     * @param customExtraHeaders in case we need to add some custom extra headers
     * @param input              the input object that is used to call a specific challenge method
     */
    public void requestChallenge(boolean isForcingNetwork, HashMap<String, String> customExtraHeaders,
                                 ChallengeInput input) {

        BaseModel.BaseModelInterface<ResponseChallenge> responseChallengeInterface =
                new BaseModel.BaseModelInterface<ResponseChallenge>() {

                    @Override
                    public void onTaskSuccess(Call<ResponseChallenge> call, Response<ResponseChallenge> response) {
                        // Success needs both a non-null body and a result flagged as successful.
                        // For example, a response whose body says isSuccess false goes to the else
                        // branch, even though the transport call itself succeeded.
                        if (response.body() != null && response.body().getResult().getIsSuccess()) {
                            listener.onChallengeSuccess(response);
                        } else {
                            // The failure is replaced by a local ErrorObj with code "19" and a
                            // message from the app's string resources. Its message is also used as
                            // the result text, so both callback arguments carry the same text and
                            // no details from the server body are forwarded.
                            ErrorObj errorObj = new ErrorObj("19", null,
                                    CoreApplicationClass.getInstance().getApplicationContext().getResources().
                                            getString(R.string.error_invalid_presenter_input), null, false);
                            listener.onChallengeFailed(errorObj.getMessage(), errorObj);
                        }
                    }

                    @Override
                    public void onTaskFailed(String error, ErrorObj errorObj) {
                        // Failures reported by executeTask pass through unchanged, both the error
                        // text and the ErrorObj as received.
                        BiometricChallengeModel.this.listener.onChallengeFailed(error, errorObj);
                    }

                };

        // The authentication data sets only the credential type, the device id from ConfigData and
        // the encrypted challenge state value; every other field, and the request's second
        // argument, is null.
        RequestChallenge requestChallenge = new RequestChallenge(input.getExtendedProperties(), null,
                new AuthenticationData(null, null, input.getCredentialType(), null, ConfigData.getDeviceId(),
                        FetchSecretTask.encryptPasswordInteractionID(input.getChallengeStateType().getValue())));
        // mergeHeaders combines the caller's extra headers with those carried by the input, and
        // isForcingNetwork is passed straight to NetworkService.create.
        Call<ResponseChallenge> customerApiCall = NetworkService.create(mergeHeaders(customExtraHeaders,
                input.getCustomExtraHeaders()), isForcingNetwork).requestChallenge(requestChallenge);
        executeTask(input.getComponentTag(), customerApiCall, responseChallengeInterface, ResponseChallenge.class);
    }

    /**
     * **************************************************** INTERFACES ****************************************************
     */

    public interface BiometricChallengeCallback {
        /**
         * Challenge success callback
         *
         * @param responseChallengeApiResponse the returned response
         */
        void onChallengeSuccess(Response<ResponseChallenge> responseChallengeApiResponse);

        /**
         * Challenge fail callback
         *
         * @param result    text with details of the error
         * @param errorObj object with the error information
         */
        void onChallengeFailed(String result, ErrorObj errorObj);

    }

}
