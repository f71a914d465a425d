/*
 * Fetches term deposit rates and registered plans and reports the outcome to the listener given at
 * construction. getTermsDeposit builds a Retrofit call on the SelectTermDepositInterface service
 * with the given headers and cache flag. It then hands the call and a task id to
 * BaseModel.executeTask, which drives the anonymous callback: on success the response body is
 * forwarded, and on failure the message and error object are forwarded.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SelectTermDepositModel extends BaseModel {


    /**
     * Receives every outcome of this model; set once in the constructor.
     */
    private SelectTermDepositListener selectTermDepositListener;

    public SelectTermDepositModel(SelectTermDepositListener listener) {
        super();
        this.selectTermDepositListener = listener;
    }

    public void getTermsDeposit(Integer taskId, boolean useCache, HashMap<String, String> headers,
                                SelectTermDepositInput input) {

        BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseObjectResult<SelectTermResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<SelectTermResponse>> call, Response<ResponseObjectResult<SelectTermResponse>> response) {
                // The body is passed on unchecked, so the listener must cope with a null result.
                selectTermDepositListener.onGetTermsDepositSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                selectTermDepositListener.onGetTermsDepositFailed(errorMessage, errorObj);
            }
        };

        Call<ResponseObjectResult<SelectTermResponse>> call = NetworkService.createCustomService(headers, useCache,
                CeleroConstants.SelectTermDepositInterface.class, null).getTermsDeposit(input);
        // Only the raw class can be passed here, because the generic SelectTermResponse type is
        // erased at runtime.
        executeTask(taskId, call, baseModelInterface, ResponseObjectResult.class);
    }

    public interface SelectTermDepositListener {
        void onGetTermsDepositFailed(String errorMessage, ErrorObj errorObj);

        void onGetTermsDepositSuccess(ResponseObjectResult<SelectTermResponse> result);
    }
}
