/*
 * Sends the password-recovery contact-info update request and reports its outcome to a listener.
 * updateContactInfo wraps the listener in a BaseModel callback and builds a Retrofit call from
 * PasswordRecoverInterface. It hands both to executeTask with the caller's component tag. The
 * callback forwards failures to the listener unchanged, and on success it passes only the response
 * body.
 */
package ca.com.melvono.celero.pbc.passwordRecovery.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateContactInfoModel extends BaseModel {

    /**
     * The listener is final because the anonymous callback captures it, and it is reached only
     * through that callback once executeTask has run the call.
     */
    public void updateContactInfo(Integer componentTag, final UpdateContactInfoListener updateContactInfoListener) {
        BaseModel.BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModel.BaseModelInterface<ResponseObjectResultDefault>(){

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                updateContactInfoListener.onUpdateContactInfoFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                updateContactInfoListener.onUpdateContactInfoSuccess(response.body());
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService
                .createCustomService(null, false,
                        CeleroConstants.PasswordRecoverInterface.class, null)
                .updateContactInfo();

        // Nothing goes over the network before this line, because a Retrofit Call is only prepared
        // until it is executed or enqueued.
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    /**
     * UpdateContactInfoPresenter implements this and passes itself in as the listener.
     */
    public interface UpdateContactInfoListener {
        void onUpdateContactInfoSuccess(ResponseObjectResultDefault response);

        void onUpdateContactInfoFailed(String errorMessage, ErrorObj errorObj);
    }




}
