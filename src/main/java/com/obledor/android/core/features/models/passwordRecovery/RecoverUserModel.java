/*
 * Runs two password recovery requests, one that fetches identity keys and one that validates the
 * user's recovery data, and each reports to its own listener given at construction. Both methods
 * follow the same steps: build a new anonymous callback that forwards to the matching listener,
 * create the network service with the caller's headers and spinner flag, and pass the call to
 * executeTask. The two requests share no state except that they live in the same instance, and
 * nothing here makes getIdentityKeys run before validateRecoverUser.
 */
package com.obledor.android.core.features.models.passwordRecovery;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class RecoverUserModel extends BaseModel {

    private IdentityKeysListener identityKeysListener;
    private RecoverUserListener validateRecoverUserListener;
    /**
     * Each callback field keeps only the most recent request's instance and is reassigned on every
     * call; earlier requests still report through the instance executeTask already holds.
     */
    private BaseModelInterface<ResponseIdentityKeys> identityKeysCallback;
    private BaseModelInterface<ResponseValidateRecoverUser> validateRecoverUserCallback;

    /**
     * Either listener may be null only if its request is never made, because each callback calls
     * its listener without a check.
     */
    public RecoverUserModel(IdentityKeysListener identityKeysListener, RecoverUserListener validateRecoverUserListener) {
        this.identityKeysListener = identityKeysListener;
        this.validateRecoverUserListener = validateRecoverUserListener;
    }

    public void getIdentityKeys(Integer componentTag, boolean isShowSpinner, HashMap<String, String> customHeaders) {
        identityKeysCallback = new BaseModelInterface<ResponseIdentityKeys>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                identityKeysListener.onGetIdentityKeysFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseIdentityKeys> call, Response<ResponseIdentityKeys> response) {
                identityKeysListener.onGetIdentityKeysSuccess(response);
            }
        };
        // Fetching identity keys takes no caller input, so a RequestEmpty built with no arguments
        // is sent as the body.
        RequestEmpty data = new RequestEmpty();
        Call<ResponseIdentityKeys> call = NetworkService.create(customHeaders, isShowSpinner).getIdentityKeys(data);
        executeTask(componentTag, call, identityKeysCallback, ResponseIdentityKeys.class);
    }

    public void validateRecoverUser(RecoverData item, Integer componentTag, boolean isShowSpinner, HashMap<String, String> customHeaders) {
        validateRecoverUserCallback = new BaseModelInterface<ResponseValidateRecoverUser>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                validateRecoverUserListener.onValidateRecoverUserFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseValidateRecoverUser> call, Response<ResponseValidateRecoverUser> response) {
                validateRecoverUserListener.onValidateRecoverUserSuccess(response);
            }
        };
        // The caller's RecoverData is wrapped in a RequestValidateRecoverUser before sending,
        // while the questions request is passed on unchanged.
        RequestValidateRecoverUser data = new RequestValidateRecoverUser(item);
        Call<ResponseValidateRecoverUser> call = NetworkService.create(customHeaders, isShowSpinner).validateRecoverUser(data);
        executeTask(componentTag, call, validateRecoverUserCallback, ResponseValidateRecoverUser.class);
    }

    /**
     * Kept separate from RecoverUserListener, so each request can be handled by a different
     * object.
     */
    public interface IdentityKeysListener {
        void onGetIdentityKeysFailed(String componentTag, ErrorObj error);

        void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> response);
    }

    public interface RecoverUserListener {
        void onValidateRecoverUserFailed(String componentTag, ErrorObj error);

        void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> response);
    }
}
