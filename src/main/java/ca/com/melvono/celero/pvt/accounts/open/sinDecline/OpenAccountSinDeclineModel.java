/*
 * Fetches the SIN decline items from the open-account service and reports the outcome to the
 * listener given at construction. getSinDeclineItems builds a callback wrapper and creates the
 * Retrofit call with the supplied headers and encryption flag. It then hands both to executeTask
 * under the given task id.
 */
package ca.com.melvono.celero.pvt.accounts.open.sinDecline;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OpenAccountSinDeclineModel extends BaseModel {

    private OpenAccountSinDeclineListener openAccountSinDeclineListener;

    public OpenAccountSinDeclineModel(OpenAccountSinDeclineListener openAccountSinDeclineListener) {
        this.openAccountSinDeclineListener = openAccountSinDeclineListener;
    }

    public void getSinDeclineItems(Integer taskId, boolean shouldEncrypt, HashMap<String, String> headers) {

        //The task status callback
        BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorOb) {
                openAccountSinDeclineListener.onGetIntendedItemsSuccessFailed(errorMessage, errorOb);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                openAccountSinDeclineListener.onGetIntendedItemsSuccess(response.body());
            }
        };

        //The api call to be executed
        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(headers, shouldEncrypt, CeleroConstants.OpenAccountInterface.class, null).getSinDeclineItems(new RequestEmpty());
        //The task to be executed, inside the task the api call will be executed
        executeTask(taskId, call, baseModelInterface, ResponseObjectResultDefault.class);
    }

    /**
     * Receiver for the two outcomes wired up in getSinDeclineItems; the presenter implements it.
     */
    public interface OpenAccountSinDeclineListener {
        void onGetIntendedItemsSuccess(ResponseObjectResultDefault openAccountSinDeclineResult);

        void onGetIntendedItemsSuccessFailed(String errorMessage, ErrorObj errorOb);
    }
}
