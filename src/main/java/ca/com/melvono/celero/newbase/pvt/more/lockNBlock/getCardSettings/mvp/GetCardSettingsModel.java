/*
 * Fetches a card's settings from the server and reports the outcome to a listener, tagged with the
 * caller's component tag. getCardSettings wraps the listener in a BaseModel callback, builds a
 * Retrofit call through NetworkService for the card-settings interface, and hands both to
 * executeTask, which drives the request. The listener then gets either the response body or an
 * error message with an ErrorObj. Both carry the same tag the request started with.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class GetCardSettingsModel extends BaseModel {

    public void getCardSettings(Integer componentTag, GetCardSettingsRequest request, GetCardSettingsModelListener getCardSettingsModelListener) {
        // Adapter from the base callback to the listener. It only forwards, so any handling of the
        // result belongs in the listener.
        BaseModelInterface<ResponseObjectResult<GetCardSettingsResponse>> callback = new BaseModelInterface<ResponseObjectResult<GetCardSettingsResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<GetCardSettingsResponse>> call, Response<ResponseObjectResult<GetCardSettingsResponse>> response) {
                getCardSettingsModelListener.onGetCardSettingsSuccess(componentTag, response.body());
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                getCardSettingsModelListener.onGetCardSettingsFailed(componentTag, errorMessage, errorObj);
            }
        };
        // Calling the interface method only builds the Retrofit Call. Nothing is sent until
        // executeTask runs it.
        Call<ResponseObjectResult<GetCardSettingsResponse>> responseCall = NetworkService.createCustomService(null,
                false, CeleroConstants.CardSettingsInterface.class,
                null).getCardSettings(request);

        executeTask(componentTag, responseCall, callback, ResponseObjectResultDefault.class);
    }

    public interface GetCardSettingsModelListener {

        void onGetCardSettingsSuccess(int componentTag, ResponseObjectResult<GetCardSettingsResponse> response);

        void onGetCardSettingsFailed(int componentTag, String errorMessage, ErrorObj errorObj);

    }
}
