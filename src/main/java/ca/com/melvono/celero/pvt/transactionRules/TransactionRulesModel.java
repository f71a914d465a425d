/*
 * Fetches the session's transaction rules over the network and hands the outcome to a listener.
 * getAllTransactionRules builds the call with an empty request body, wraps the listener in a
 * BaseModel callback and passes both to executeTask under the caller's task id. The wrapper only
 * forwards, turning onTaskFailed and onTaskSuccess into the listener's two methods.
 */
package ca.com.melvono.celero.pvt.transactionRules;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches all transaction rules of the session through the shared task runner.
 */
public class TransactionRulesModel extends BaseModel {

    /**
     * Receives the outcome: the parsed response body on success, or the error message and error
     * object on failure.
     */
    public interface GetAllTransactionRulesListener {
        void onGetAllTransactionRulesSuccess(ResponseObjectResult<TransactionRulesResponse> response);

        void onGetAllTransactionRulesFailed(String errorMessage, ErrorObj errorObj);
    }

    public void getAllTransactionRules(Integer taskId, final GetAllTransactionRulesListener listener) {
        BaseModel.BaseModelInterface<ResponseObjectResult<TransactionRulesResponse>> callback =
                new BaseModel.BaseModelInterface<ResponseObjectResult<TransactionRulesResponse>>() {
                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                        listener.onGetAllTransactionRulesFailed(errorMessage, errorObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<TransactionRulesResponse>> call, Response<ResponseObjectResult<TransactionRulesResponse>> response) {
                        // Only the parsed body is passed on; the status and headers of the
                        // Retrofit response are dropped here.
                        listener.onGetAllTransactionRulesSuccess(response.body());
                    }
                };
        CeleroConstants.TransactionRulesInterface apiClient = NetworkService.createCustomService(null, false, CeleroConstants.TransactionRulesInterface.class, null);
        Call<ResponseObjectResult<TransactionRulesResponse>> call = apiClient.getAllTransactionRules(new RequestEmpty());
        executeTask(taskId, call, callback, ResponseObjectResult.class);
    }
}
