/*
 * Sends an update of one account's personalization (visibility, default flag, name and extended
 * properties) and passes the result to the listener given at construction. The model is itself the
 * callback handed to executeTask, so the outcome comes back through onTaskFailed or onTaskSuccess,
 * and each forwards it straight to that listener.
 */
package com.obledor.android.core.features.models.accountPersonalization;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class AccountPersonalizationModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseAccountPersonalization> {

    /**
     * Receives every result of this instance; it is called without a null check, so it must be
     * non-null before a request finishes.
     */
    private AccountPersonalizationListener callback;

    public AccountPersonalizationModel(AccountPersonalizationListener callback){
        this.callback=callback;
    }

    public void updateAccountPersonalization(boolean showSpinner, HashMap<String, String> customExtraHeaders, AccountPersonalizationInput input){

        // The customer id is read from the session singleton at call time, not from the input, so
        // a session must already exist.
        RequestAccountPersonalization requestAccountPersonalization = new RequestAccountPersonalization(SessionInformation.getSingleton().getCustomerId(),
                input.getAccountNumber(),input.isVisible(),input.isDefault(), input.getAccountName(),input.getExtendedProperties());
        // Headers from the caller's map and from the input are combined by mergeHeaders before the
        // service is created.
        Call<ResponseAccountPersonalization> call = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), showSpinner)
                .getAccountPersonalization(requestAccountPersonalization);

        executeTask(input.getComponentTag(), call, this, ResponseAccountPersonalization.class);
    }

    @Override
    public void onTaskFailed(String componentTag, ErrorObj error) {
        callback.onAccountPersonalizationFailed(componentTag,error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAccountPersonalization> call, Response<ResponseAccountPersonalization> response) {
        // Only the response is forwarded; the call object is dropped, and unlike the failure path
        // no component tag reaches the listener.
        callback.onAccountPersonalizationSuccess(response);
    }

    public interface AccountPersonalizationListener{
        void onAccountPersonalizationFailed(String componentTagint, ErrorObj error);
        void onAccountPersonalizationSuccess(Response<ResponseAccountPersonalization> response);
    }
}
