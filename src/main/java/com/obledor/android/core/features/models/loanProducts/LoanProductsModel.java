/*
 * Requests the loan products for a loan type and currency and reports the result to a
 * LoanProductsCallback. The class does not implement the listener itself. Instead,
 * loadLoanProducts builds an anonymous listener on each call, stores it in responseListener, and
 * hands that instance to executeTask, which returns the outcome through it. The request body
 * carries the input's extended properties, loan type id and currency, and the headers are the
 * caller's map merged with the input's.
 */
package com.obledor.android.core.features.models.loanProducts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.loanProducts.LoanProductInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.loans.loanProducts.RequestLoanProducts;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class LoanProductsModel extends BaseModel {
    private LoanProductsCallback callback;
    /**
     * Replaced on every load. A call already handed to executeTask keeps the listener instance it
     * was given, so overlapping loads each report their own result.
     */
    private BaseModelInterface<ResponseLoanProducts> responseListener;

    public LoanProductsModel(LoanProductsCallback callback) {
        this.callback = callback;
    }

    public void loadLoanProducts(boolean forceRelogin, HashMap<String, String> customExtraHeaders, LoanProductInput input) {
        responseListener = new BaseModelInterface<ResponseLoanProducts>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                // The listener reads the callback field when the result arrives and does not check
                // it for null, so the model must be built with a non-null callback.
                callback.onGetLoanProductListFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLoanProducts> call, Response<ResponseLoanProducts> apiResp) {
                callback.onGetLoanProductListSuccess(apiResp);
            }
        };

        RequestLoanProducts request = new RequestLoanProducts(
                input.getExtendedProperties(),
                input.getLoanTypeId(),
                input.getCurrency());

        Call<ResponseLoanProducts> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getLoanProducts(request);
        executeTask(input.getComponentTag(), apiCall, responseListener, ResponseLoanProducts.class);
    }

    public interface LoanProductsCallback {
        void onGetLoanProductListSuccess(Response<ResponseLoanProducts> baseResponse);

        void onGetLoanProductListFailed(String tag, ErrorObj error);
    }
}
