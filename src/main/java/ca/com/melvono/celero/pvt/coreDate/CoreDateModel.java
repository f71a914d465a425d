/*
 * Fetches the core date string from the server with an empty request and reports it to a
 * GetCoreDateListener, turning the inherited task callback into the listener's success or failure
 * call.
 */
package ca.com.melvono.celero.pvt.coreDate;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.Response;

public class CoreDateModel extends BaseModel {

    /**
     * The adapter callback in getCoreDate passes failures to onGetCoreDateFailed with the error
     * details unchanged, and successes to onGetCoreDateSuccess with the date string taken from the
     * response.
     */
    public interface GetCoreDateListener {
        void onGetCoreDateSuccess(String coreDate);

        void onGetCoreDateFailed(String errorMessage, ErrorObj errorObj);
    }

    public void getCoreDate(Integer taskId, final GetCoreDateListener getCoreDateListener) {
        BaseModel.BaseModelInterface<ResponseObjectResult<CoreDateRestResponse>> callback =
                new BaseModel.BaseModelInterface<ResponseObjectResult<CoreDateRestResponse>>() {
                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                        getCoreDateListener.onGetCoreDateFailed(errorMessage, errorObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<CoreDateRestResponse>> call, Response<ResponseObjectResult<CoreDateRestResponse>> response) {
                        // Unwraps the response in three steps: the body, its result object, then
                        // the coreDate field that Gson filled in CoreDateRestResponse.
                        getCoreDateListener.onGetCoreDateSuccess(response.body().getResult().getCoreDate());
                    }
                };
        CeleroConstants.CoreDateInterface apiClient = NetworkService.createCustomService(null, false, CeleroConstants.CoreDateInterface.class, null);
        Call<ResponseObjectResult<CoreDateRestResponse>> coreDateCall = apiClient.getCoreDate(new RequestEmpty());
        // The caller's taskId goes to the inherited executeTask together with the call, the
        // adapter callback and ResponseObjectResult.class.
        executeTask(taskId, coreDateCall, callback, ResponseObjectResult.class);
    }
}
