/*
 * Fetches a page of issued cheques for one account and hands the outcome to a single listener.
 * getIssuedCheques copies paging, account and date range from the input into a request object. It
 * builds an ApiService from the merged headers and the foreground flag, then passes the resulting
 * Call to executeTask with this model as the callback. The task's success and failure callbacks
 * each forward straight to the listener.
 */
package com.obledor.android.core.features.models.cheques;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cheques.RequestIssuedCheques;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class AccountChequesModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseAccountCheques> {

    /**
     * Receives every outcome and is set only in the constructor, so a null listener fails only
     * when a result arrives.
     */
    private AccountChequeListCallback accountChequesListener;

    public AccountChequesModel(AccountChequeListCallback listener) {
        this.accountChequesListener = listener;
    }

    public void getIssuedCheques(boolean enableForegroundTask, HashMap<String, String> auxHeaders, IssuedChequesInput issuedChequesInput) {
        // Argument order must follow the RequestIssuedCheques constructor: properties, page size,
        // page index, account, date from, date to.
        RequestIssuedCheques requestIssuedCheques = new RequestIssuedCheques(issuedChequesInput.getExtendedProperties(), issuedChequesInput.getPageSize(), issuedChequesInput.getPageIndex(), issuedChequesInput.getAccountNumber(), issuedChequesInput.getDateFrom(), issuedChequesInput.getDateTo());
        ApiService networkService = NetworkService.create(mergeHeaders(auxHeaders, issuedChequesInput.getCustomExtraHeaders()), enableForegroundTask);
        Call<ResponseAccountCheques> accountCheques = networkService.getAccountCheques(requestIssuedCheques);
        // The input's component tag and the response class go into executeTask together with the
        // call.
        executeTask(issuedChequesInput.getComponentTag(), accountCheques, this, ResponseAccountCheques.class);
    }

    @Override
    public void onTaskFailed(String reason, ErrorObj errorObj) {
        accountChequesListener.onGetAccountChequeListFailed(reason, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAccountCheques> call, Response<ResponseAccountCheques> response) {
        accountChequesListener.onGetAccountChequeListSuccess(response);
    }

    public interface AccountChequeListCallback {
        void onGetAccountChequeListSuccess(Response<ResponseAccountCheques> response);

        void onGetAccountChequeListFailed(String reason, ErrorObj errorObj);
    }

}
