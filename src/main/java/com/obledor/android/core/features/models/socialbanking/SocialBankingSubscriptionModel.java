/*
 * Turns a social banking subscription on or off through the single endpoint
 * manageSocialBankingSubscription. The actionType carried in the request tells the two apart. Both
 * public methods build the same request from the input and actionType, create an ApiService from
 * auxHeaders and the foreground flag, and pass the Call to executeTask. Each uses a local
 * anonymous callback, and the only difference between the methods is which listener that callback
 * forwards to. Because the callbacks are local variables, nothing is stored on the model between
 * calls.
 */
package com.obledor.android.core.features.models.socialbanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingManageSubscription;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SocialBankingSubscriptionModel extends BaseModel {

    /**
     * Activation and deactivation results go to separate listeners, both set only in the
     * constructor.
     */
    private SocialBankingActivationCallback activationListener;
    private SocialBankingDeactivationCallback deactivationListener;

    public SocialBankingSubscriptionModel(SocialBankingActivationCallback activationListener,
                                          SocialBankingDeactivationCallback deactivationListener) {
        this.activationListener = activationListener;
        this.deactivationListener = deactivationListener;
    }

    public interface SocialBankingActivationCallback {
        void onDoSocialBankingActivationSuccess(Response<ResponseGeneric> response);
        void onDoSocialBankingActivationFailed(String reason, ErrorObj errorObj);
    }

    public interface SocialBankingDeactivationCallback {
        void onDoSocialBankingDeactivationSuccess(Response<ResponseGeneric> response);
        void onDoSocialBankingDeactivationFailed(String reason, ErrorObj errorObj);
    }

    /**
     * The caller supplies actionType and this method neither sets nor checks it. The server's
     * action therefore depends on that value, not on which of the two methods is called.
     */
    public void activateSocialBanking(boolean enableForegroundTask, HashMap<String, String> auxHeaders,
                                      SocialBankingManageSubscriptionInput socialBankingManageSubscriptionInput,
                                      int actionType) {

        // The callback reaches activationListener through the enclosing instance, so the field is
        // read when the result arrives, not when the request is sent.
        BaseModelInterface<ResponseGeneric> activationCallback = new BaseModel.BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String reason, ErrorObj errorObj) {
                activationListener.onDoSocialBankingActivationFailed(reason, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                activationListener.onDoSocialBankingActivationSuccess(response);
            }
        };

        // Sends extended properties, action type, account, the smashing flag and the
        // sensitive-data authorisation flag, in the order the
        // RequestSocialBankingManageSubscription constructor takes them.
        RequestSocialBankingManageSubscription communicationRequest = new RequestSocialBankingManageSubscription(socialBankingManageSubscriptionInput.getExtendedProperties(),
                actionType, socialBankingManageSubscriptionInput.getAccount(), socialBankingManageSubscriptionInput.getSmashingFlag(), socialBankingManageSubscriptionInput.getAuthorizeSensibleData());

        ApiService networkService = NetworkService.create(auxHeaders, enableForegroundTask);
        Call<ResponseGeneric> communicationResponse = networkService.manageSocialBankingSubscription(communicationRequest);

        // The input's component tag and the ResponseGeneric class go into executeTask with the
        // call.
        executeTask(socialBankingManageSubscriptionInput.getComponentTag(), communicationResponse, activationCallback, ResponseGeneric.class);
    }

    public void deactivateSocialBanking(boolean enableForegroundTask, HashMap<String, String> auxHeaders,
                                      SocialBankingManageSubscriptionInput socialBankingManageSubscriptionInput,
                                      int actionType) {

        // Mirrors activation except that results go to deactivationListener.
        BaseModelInterface<ResponseGeneric> deactivationCallback = new BaseModel.BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String reason, ErrorObj errorObj) {
                deactivationListener.onDoSocialBankingDeactivationFailed(reason, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                deactivationListener.onDoSocialBankingDeactivationSuccess(response);
            }
        };

        // Builds the same request as activation; only the caller's actionType makes it a
        // deactivation.
        RequestSocialBankingManageSubscription communicationRequest = new RequestSocialBankingManageSubscription(socialBankingManageSubscriptionInput.getExtendedProperties(),
                actionType, socialBankingManageSubscriptionInput.getAccount(), socialBankingManageSubscriptionInput.getSmashingFlag(), socialBankingManageSubscriptionInput.getAuthorizeSensibleData());

        ApiService networkService = NetworkService.create(auxHeaders, enableForegroundTask);
        Call<ResponseGeneric> communicationResponse = networkService.manageSocialBankingSubscription(communicationRequest);

        // Nothing is kept after this call apart from what executeTask holds, so repeated
        // deactivations do not interfere through model state.
        executeTask(socialBankingManageSubscriptionInput.getComponentTag(), communicationResponse, deactivationCallback, ResponseGeneric.class);
    }

}
