/*
 * Requests the intended-use items for account opening over the network and reports the result to a
 * listener. getIntendedItems builds a service from the given headers and cache flag and makes the
 * call with the input. It then hands the call to the inherited executeTask under the caller's task
 * id, with a callback that sends the body on success, or the message and error object on failure,
 * to the listener given at construction.
 */
package ca.com.melvono.celero.pvt.accounts.open.intended;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.objects.accounts.open.intended.IntendedUseOutput;
import ca.com.melvono.celero.objects.accounts.open.intended.OpenAccountIntendedInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OpenAccountIntendedModel extends BaseModel {

    /**
     * Set once in the constructor; both callbacks below report only to it, so it must not be null.
     */
    private OpenAccountIntendedListener openAccountIntendedListener;

    public OpenAccountIntendedModel(OpenAccountIntendedListener openAccountIntendedListener) {
        this.openAccountIntendedListener = openAccountIntendedListener;
    }

    public void getIntendedItems(Integer serviceTaskId, boolean cacheable, HashMap<String, String> headersMap, OpenAccountIntendedInput openAccountIntendedInput){


        BaseModelInterface<ResponseObjectResult<IntendedUseOutput>> service = new BaseModelInterface<ResponseObjectResult<IntendedUseOutput>>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj error) {
                openAccountIntendedListener.onGetIntendedItemsSuccessFailed(errorMsg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<IntendedUseOutput>> call, Response<ResponseObjectResult<IntendedUseOutput>> response) {
                // The body is passed on as it is, with no null or content check; the presenter
                // forwards it unchanged to the view.
                openAccountIntendedListener.onGetIntendedItemsSuccess(response.body());
            }
        };

        // The header map and cache flag configure this service only; the presenter passes null
        // headers and false.
        CeleroConstants.OpenAccountInterface openAccountInterface = NetworkService.createCustomService(headersMap, cacheable, CeleroConstants.OpenAccountInterface.class, null);
        Call<ResponseObjectResult<IntendedUseOutput>> call = openAccountInterface.getIntendedItems(openAccountIntendedInput);

        // The task id is the same value the presenter checks with BaseModel.existPendingTasks, so
        // both must use the same number for that check to see this call.
        executeTask(serviceTaskId, call, service, ResponseObjectResultDefault.class);
    }

    /**
     * Implemented by OpenAccountIntendedPresenter, which hides loading in either callback.
     */
    public interface OpenAccountIntendedListener {
        void onGetIntendedItemsSuccess(ResponseObjectResult<IntendedUseOutput> response);
        void onGetIntendedItemsSuccessFailed(String errorMsg, ErrorObj error);
    }
}
