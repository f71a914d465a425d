/*
 * Builds and starts the two Retrofit calls of the fulfill flow and turns their outcome into
 * listener calls tagged with the caller's componentTag. receiveFulfillDetails sends the request
 * without a header map and unwraps the body's result, while executeFulfill hands back the whole
 * body. Both calls run through BaseModel.executeTask under componentTag, the same tag
 * FulFillPresenter later gives to BaseModel.existPendingTasks to decide whether to hide the
 * loading indicator. Results reach the caller only through the listener; neither method returns
 * anything.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillExecuteRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillReceiveRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ExecuteFulfillETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ReceiveFulfillDetailsResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit calls of the fulfill flow. The execute call carries the simulation flag and, when the
 * user has authenticated, the access code type and the encrypted token as headers.
 */
public class FulfillModel extends BaseModel {

    public void receiveFulfillDetails(final int componentTag, FulfillReceiveRequest request, final ReceiveListener listener) {
        BaseModelInterface<ResponseObjectResult<ReceiveFulfillDetailsResult>> callback = new BaseModelInterface<ResponseObjectResult<ReceiveFulfillDetailsResult>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onReceiveFailed(componentTag, errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ReceiveFulfillDetailsResult>> call, Response<ResponseObjectResult<ReceiveFulfillDetailsResult>> response) {
                // When the body is null the listener gets a null result instead of a
                // NullPointerException, so onReceiveSuccess has to accept null.
                listener.onReceiveSuccess(componentTag, response.body() != null ? response.body().getResult() : null);
            }
        };
        // The header argument is null here, where executeFulfill passes its own map, so this call
        // carries neither the simulation flag nor credentials.
        CeleroConstants.ETransfersFulfillInterface service = NetworkService.createCustomService(null, false, CeleroConstants.ETransfersFulfillInterface.class, null);
        executeTask(componentTag, service.receiveFulfillDetails(request), callback, ResponseObjectResult.class);
    }

    public void executeFulfill(final int componentTag, String accessCodeType, String token, FulfillExecuteRequest request, boolean isSimulation, final ExecuteListener listener) {
        BaseModelInterface<ResponseObjectResult<ExecuteFulfillETransferResult>> callback = new BaseModelInterface<ResponseObjectResult<ExecuteFulfillETransferResult>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onExecuteFailed(componentTag, errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ExecuteFulfillETransferResult>> call, Response<ResponseObjectResult<ExecuteFulfillETransferResult>> response) {
                // Unlike the details call, the whole body is passed on unwrapped, and it may be
                // null.
                listener.onExecuteSuccess(componentTag, response.body());
            }
        };
        HashMap<String, String> headers = new HashMap<>();
        // String.valueOf gives "true" or "false", so this header is present on every execute call,
        // simulated or not.
        headers.put("ITSAPP-ISSIMULATION", String.valueOf(isSimulation));
        // Both credential headers are sent together or not at all, as in the core's checkout.
        if (accessCodeType != null && token != null) {
            headers.put("OBLEDOR-ACCESSCODETYPE", accessCodeType);
            // Only the value returned by FetchSecretTask.encryptPasswordInteractionID, trimmed of
            // surrounding whitespace, goes into the map; the token as given is never put there.
            headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(token).trim());
        }
        // The service is created inside each call with that call's own header map, so headers from
        // one call do not carry over to the next.
        CeleroConstants.ETransfersFulfillInterface service = NetworkService.createCustomService(headers, false, CeleroConstants.ETransfersFulfillInterface.class, null);
        executeTask(componentTag, service.executeFulfill(request), callback, ResponseObjectResult.class);
    }

    public interface ReceiveListener {
        void onReceiveSuccess(int componentTag, ReceiveFulfillDetailsResult result);

        void onReceiveFailed(int componentTag, String errorMessage, ErrorObj errorObj);
    }

    public interface ExecuteListener {
        void onExecuteSuccess(int componentTag, ResponseObjectResult<ExecuteFulfillETransferResult> response);

        void onExecuteFailed(int componentTag, String errorMessage, ErrorObj errorObj);
    }
}
