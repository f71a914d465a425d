/*
 * Sends one register-external-alerts request and reports the outcome through a listener.
 * registerExternalAlert builds a Retrofit service for the POST endpoint, creates the call, and
 * passes it with a callback adapter to BaseModel's executeTask. The adapter turns BaseModel's
 * success and failure callbacks into RegisterExternalAlertListener's two methods.
 */
package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

public class RegisterExternalAlertsModel extends BaseModel {

    /**
     * Retrofit interface: the request object is sent as the body of a POST to the relative path
     * shown.
     */
    public interface RegisterExternalAlertsInterface {
        @POST("private/custom/alerts/registerexternalalerts")
        Call<ResponseObjectResultDefault> registerExternalAlerts(@Body RegisterExternalAlertsRequest externalAlertsRequest);
    }

    /**
     * taskId is passed to executeTask along with the call. On success the listener gets
     * response.body(); on failure the message and error object are forwarded as received.
     */
    public void registerExternalAlert(Integer taskId, RegisterExternalAlertsRequest request, RegisterExternalAlertListener listener) {
        BaseModelInterface<ResponseObjectResultDefault> registerExternalAlertsInterface = new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                listener.onRegisterExternalAlertSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onRegisterExternalAlertFailed(message, errorObj);
            }
        };

        // A new service is created on each registration rather than kept between calls.
        RegisterExternalAlertsInterface service = NetworkService.createCustomService(null,
                false, RegisterExternalAlertsInterface.class, null);

        Call<ResponseObjectResultDefault> call = service.registerExternalAlerts(request);

        executeTask(taskId,
                call,
                registerExternalAlertsInterface,
                ResponseObjectResultDefault.class
        );
    }

    /**
     * Implemented by RegisterExternalAlertsPresenter, which relays both outcomes to its view.
     */
    public interface RegisterExternalAlertListener{
        void onRegisterExternalAlertSuccess(ResponseObjectResultDefault response);

        void onRegisterExternalAlertFailed(String message, ErrorObj error);
    }


}
