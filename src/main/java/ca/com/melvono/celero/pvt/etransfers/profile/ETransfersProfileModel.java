/*
 * Network layer for the e-transfer profile. Each method wraps its listener in a BaseModelInterface
 * callback, builds the e-transfers Retrofit service through NetworkService, creates the call, and
 * hands it to executeTask with the response class. The caller's taskId comes back as the first
 * argument of every listener method, so one listener can tell concurrent requests apart. The
 * profile read passes no headers, while the update sends the caller's header map.
 */
package ca.com.melvono.celero.pvt.etransfers.profile;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ETransfersProfileModel extends BaseModel {

    public void getETransfersProfile(int taskId , final GetETransfersProfileListener listener) {

        BaseModelInterface<ResponseObjectResult<ETransfersProfileDto>> task = new BaseModelInterface<ResponseObjectResult<ETransfersProfileDto>>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onGetETransfersProfileFailed(taskId, message,errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ETransfersProfileDto>> call, Response<ResponseObjectResult<ETransfersProfileDto>> result) {
                // result.body() is passed on unchecked, and a Retrofit body can be null, so
                // listeners must allow for a null reply.
                listener.onGetETransfersProfileSuccess(taskId, result.body());
            }
        };


        CeleroConstants.ETransfersInterface service = NetworkService.createCustomService(null, false, CeleroConstants.ETransfersInterface.class, null);
        Call<ResponseObjectResult<ETransfersProfileDto>> responseCall = service.getETransfersProfile();

        // Generic type arguments are erased at run time, so the raw ResponseObjectResult.class is
        // the nearest class literal for ResponseObjectResult<ETransfersProfileDto>.
        executeTask(taskId, responseCall, task, ResponseObjectResult.class);
    }

    public void updateETransfersProfile(int taskId, HashMap<String, String> headers, ETransfersProfileDto eTransfersProfileDto, final UpdateETransfersProfileListener listener) {

        BaseModelInterface<ResponseObjectResultCredentials> task = new BaseModelInterface<ResponseObjectResultCredentials>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onUpdateETransfersProfileFailed(taskId, message,errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> result) {
                listener.onUpdateETransfersProfileSuccess(taskId, result.body());
            }
        };


        // Headers are attached when the service is built, so each update builds its own service
        // from the map passed in.
        CeleroConstants.ETransfersInterface service = NetworkService.createCustomService(headers, false, CeleroConstants.ETransfersInterface.class, null);
        Call<ResponseObjectResultCredentials> responseCall = service.updateETransfersProfile(eTransfersProfileDto);

        executeTask(taskId, responseCall, task, ResponseObjectResultCredentials.class);
    }

    /**
     * Package-private, so only types in this package can implement these listeners; the int
     * parameter is the taskId given to the request.
     */
    interface UpdateETransfersProfileListener {
        void onUpdateETransfersProfileSuccess(int id, ResponseObjectResultCredentials eTransfersProfileDtoResponseObjectResult);

        void onUpdateETransfersProfileFailed(int id, String message,ErrorObj errorObj);
    }

    interface GetETransfersProfileListener {
        void onGetETransfersProfileSuccess(int id, ResponseObjectResult<ETransfersProfileDto> eTransfersProfileDtoResponseObjectResult);

        void onGetETransfersProfileFailed(int id, String message, ErrorObj errorObj);
    }
}
