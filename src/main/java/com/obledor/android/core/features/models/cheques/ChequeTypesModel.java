/*
 * Loads the list of cheque types, and the request carries nothing beyond the input's extended
 * properties. getChequeTypes wraps those in an empty request and creates an ApiService from the
 * merged headers and the foreground flag. It then passes the Call to executeTask with this model
 * as the callback. Both task callbacks forward unchanged to the one listener given at
 * construction.
 */
package com.obledor.android.core.features.models.cheques;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ChequeTypesModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseChequeTypes> {

    private ChequeTypesCallback chequeTypesListener;

    public ChequeTypesModel(ChequeTypesCallback listener) {
        this.chequeTypesListener = listener;
    }

    /**
     * Takes a plain BaseInput because only its extended properties, extra headers and component
     * tag are read.
     */
    public void getChequeTypes(boolean enableForegroundTask, HashMap<String, String> auxHeaders, BaseInput baseInput) {
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        ApiService networkService = NetworkService.create(mergeHeaders(auxHeaders, baseInput.getCustomExtraHeaders()), enableForegroundTask);
        Call<ResponseChequeTypes> chequeTypes = networkService.getChequeTypes(requestEmpty);
        executeTask(baseInput.getComponentTag(), chequeTypes, this, ResponseChequeTypes.class);
    }

    @Override
    public void onTaskFailed(String reason, ErrorObj errorObj) {
        chequeTypesListener.onGetChequeTypesFailed(reason, errorObj);
    }

    /**
     * The raw Response is passed on, so the listener itself decides how to read the status and
     * body.
     */
    @Override
    public void onTaskSuccess(Call<ResponseChequeTypes> call, Response<ResponseChequeTypes> response) {
        chequeTypesListener.onGetChequeTypesSuccess(response);
    }

    public interface ChequeTypesCallback {
        void onGetChequeTypesSuccess(Response<ResponseChequeTypes> response);

        void onGetChequeTypesFailed(String reason, ErrorObj errorObj);
    }

}
