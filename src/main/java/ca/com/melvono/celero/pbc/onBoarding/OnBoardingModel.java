/*
 * Makes two network calls: one fetches a generic table by type and one performs a legacy login.
 * Each wraps the caller's listener in a BaseModelInterface callback, builds a Retrofit Call
 * through NetworkService.createCustomService, and passes the Call and the component tag to the
 * inherited executeTask, which later calls onTaskSuccess or onTaskFailed. The listeners receive
 * either the unwrapped response or the failure message and ErrorObj.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin.OnBoardingLegacyLoginInput;
import ca.com.melvono.celero.pvt.updateContactInfo.provinceStates.GenericTableRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class OnBoardingModel extends BaseModel {

    /**
     * Use genericTableType to pick the table; it is also passed back on success so one listener
     * can serve several requests.
     */
    public void getGenericTables(Integer componentTag, int genericTableType, GetGenericTableListener getGenericTableListener) {

        BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                getGenericTableListener.onGetGenericTablesFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // Unwraps body, then result, then items; the requested table type is passed back
                // along with the items.
                getGenericTableListener.onGetGenericTablesSuccess(response.body().getResult().getItems(), genericTableType);
            }
        };

        Call<ResponseObjectResultDefault> apiCall = NetworkService.createCustomService(
                null,
                true,
                CeleroConstants.GenericTablesInterface.class,
                null)
                .getGenericTables(new GenericTableRequest(genericTableType));

        executeTask(componentTag, apiCall, callback, ResponseObjectResult.class);
    }

    public void legacyLogin(Integer componentTag, OnBoardingLegacyLoginInput legacyLoginInput, LegacyLoginListener legacyLoginListener) {

        BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                legacyLoginListener.onLegacyLoginFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // Passes the whole response body to the listener, unlike the generic-table call,
                // which passes only its items.
                legacyLoginListener.onLegacyLoginSuccess(response.body());
            }
        };

        Call<ResponseObjectResultDefault> apiCall = NetworkService.createCustomService(
                null,
                false,
                CeleroConstants.OnBoardingInterface.class,
                null)
                .legacyLogin(legacyLoginInput);

        executeTask(componentTag, apiCall, callback, ResponseObjectResultDefault.class);
    }

    /**
     * Callback for getGenericTables; exactly one of the two methods is called for each request.
     */
    public interface GetGenericTableListener {
        void onGetGenericTablesFailed(String message, ErrorObj error);

        void onGetGenericTablesSuccess(List<GenericItem> items, int tableType);
    }

    /**
     * Callback for legacyLogin; on success it receives the response body as is.
     */
    public interface LegacyLoginListener {
        void onLegacyLoginFailed(String message, ErrorObj error);

        void onLegacyLoginSuccess(ResponseObjectResultDefault items);
    }
}
