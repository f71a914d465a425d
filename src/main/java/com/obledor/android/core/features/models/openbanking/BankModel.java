/*
 * Fetches either the full list of bank implementations or a single bank, and forwards each result
 * or failure to a listener given at construction. Both methods take the same path: build the
 * callback, build the request body, get a Call from NetworkService.create with the merged headers
 * and isCache, then call executeTask with the input's component tag. Each constructor fills only
 * one listener, so an instance serves only the method that matches it.
 */
package com.obledor.android.core.features.models.openbanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetBankInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class BankModel extends BaseModel {

    /**
     * Null unless the instance was built with the GetBankListener constructor, and getBank's
     * callbacks depend on it.
     */
    private GetBankListener bankListener;
    /**
     * Null unless the instance was built with the GetBanksListener constructor, and getBanks'
     * callbacks depend on it.
     */
    private GetBanksListener banksListener;

    public interface GetBanksListener {
        void onGetBanksSuccess(Response<ResponseGetBanks> response);

        void onGetBanksFailed(String error, ErrorObj errorObj);
    }

    public interface GetBankListener {
        void onGetBankSuccess(Response<ResponseGetBank> response);

        void onGetBankFailed(String error, ErrorObj errorObj);
    }


    public BankModel(GetBankListener bankListener) {
        this.bankListener = bankListener;
    }

    public BankModel(GetBanksListener banksListener) {
        this.banksListener = banksListener;
    }

    /**
     * Accepts a plain BaseInput because the bank list needs nothing beyond extended properties,
     * extra headers and the component tag.
     */
    public void getBanks(boolean isCache, HashMap<String, String> customHeaders, BaseInput input) {
        BaseModelInterface<ResponseGetBanks> callback = new BaseModelInterface<ResponseGetBanks>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGetBanks> call, final Response<ResponseGetBanks> response) {
                banksListener.onGetBanksSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                banksListener.onGetBanksFailed(message, errorObj);
            }
        };

        // RequestEmpty wraps only the extended properties; no bank id or name is sent for the
        // list.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGetBanks> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getBanksImplementations(requestEmpty);
        executeTask(input.getComponentTag(), call, callback, ResponseGetBanks.class);
    }

    public void getBank(boolean isCache, HashMap<String, String> customHeaders, GetBankInput input) {
        BaseModelInterface<ResponseGetBank> callback = new BaseModelInterface<ResponseGetBank>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGetBank> call, final Response<ResponseGetBank> response) {
                bankListener.onGetBankSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                bankListener.onGetBankFailed(message, errorObj);
            }
        };

        // Only the bank id and name go into this body; the input's extended properties are left
        // out, though its extra headers and component tag are still used.
        RequestGetBank requestGetBank = new RequestGetBank(input.getBankId(), input.getBankName());
        Call<ResponseGetBank> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getBankImplementation(requestGetBank);
        executeTask(input.getComponentTag(), call, callback, ResponseGetBank.class);
    }

}
