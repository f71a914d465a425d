/*
 * Each public method gets an ETransfersIncomingInterface from service(), builds the Retrofit Call
 * from the request, and hands it to BaseModel.executeTask with a BaseModelInterface callback and
 * the expected response class. The callback captures componentTag and the listener, so the tag
 * reaches the listener exactly as the caller passed it. Authorize, accept and decline share
 * defaultCallback and pass the whole ResponseObjectResultDefault body on. Receive unwraps the body
 * to its ReceiveETransferResult and reports to its own listener type.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AcceptETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AuthorizeETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.DeclineETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.ReceiveETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.result.ReceiveETransferResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Builds the Retrofit calls of the incoming e-Transfer flow (receive the details, answer the
 * security question, accept, decline) and runs them through executeTask. Each outcome goes to the
 * listener passed with the call, tagged with the caller's componentTag.
 */
public class IncomingETransferModel extends BaseModel {

    /**
     * Called afresh by each request method rather than kept in a field.
     */
    private CeleroConstants.ETransfersIncomingInterface service() {
        return NetworkService.createCustomService(null, false, CeleroConstants.ETransfersIncomingInterface.class, null);
    }

    public void receiveETransferDetails(final int componentTag, ReceiveETransferRequest request, final ReceiveETransferListener listener) {
        // Typed callback for the receive call; unlike defaultCallback it reports to a
        // ReceiveETransferListener.
        BaseModelInterface<ResponseObjectResult<ReceiveETransferResult>> callback = new BaseModelInterface<ResponseObjectResult<ReceiveETransferResult>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                // The message and ErrorObj are passed on unchanged, tagged with the captured
                // componentTag.
                listener.onReceiveETransferFailed(componentTag, errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ReceiveETransferResult>> call, Response<ResponseObjectResult<ReceiveETransferResult>> response) {
                // Only the result is forwarded; a reply without a body forwards null.
                listener.onReceiveETransferSuccess(componentTag, response.body() != null ? response.body().getResult() : null);
            }
        };
        // The call is only built here; executeTask runs it under componentTag, the same key the
        // presenters pass to BaseModel.existPendingTasks.
        Call<ResponseObjectResult<ReceiveETransferResult>> call = service().receiveETransfer(request);
        // The raw ResponseObjectResult class is passed because a Java class literal cannot name
        // the generic ResponseObjectResult<ReceiveETransferResult>.
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    /**
     * The security-question answer reports through DefaultResultListener, just like accept and
     * decline.
     */
    public void authorizeETransfer(final int componentTag, AuthorizeETransferRequest request, final DefaultResultListener listener) {
        Call<ResponseObjectResultDefault> call = service().authorizeETransfer(request);
        executeTask(componentTag, call, defaultCallback(componentTag, listener), ResponseObjectResultDefault.class);
    }

    public void acceptETransfer(final int componentTag, AcceptETransferRequest request, final DefaultResultListener listener) {
        Call<ResponseObjectResultDefault> call = service().acceptETransfer(request);
        executeTask(componentTag, call, defaultCallback(componentTag, listener), ResponseObjectResultDefault.class);
    }

    public void declineETransfer(final int componentTag, DeclineETransferRequest request, final DefaultResultListener listener) {
        Call<ResponseObjectResultDefault> call = service().declineETransfer(request);
        executeTask(componentTag, call, defaultCallback(componentTag, listener), ResponseObjectResultDefault.class);
    }

    /**
     * Shared by authorize, accept and decline; the captured tag is handed back to the listener in
     * both outcomes.
     */
    private BaseModelInterface<ResponseObjectResultDefault> defaultCallback(final int componentTag, final DefaultResultListener listener) {
        return new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onTaskFailed(componentTag, errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // Unlike the receive path, the body is forwarded as is, so a reply without a body
                // reaches onTaskSuccess as null.
                listener.onTaskSuccess(componentTag, response.body());
            }
        };
    }

    /**
     * Used only by receiveETransferDetails, because its success carries a ReceiveETransferResult
     * instead of the default result type.
     */
    public interface ReceiveETransferListener {
        void onReceiveETransferSuccess(int componentTag, ReceiveETransferResult result);

        void onReceiveETransferFailed(int componentTag, String errorMessage, ErrorObj errorObj);
    }

    /**
     * Both methods get the componentTag of the call they answer, so a listener can scope its
     * loading state to that component.
     */
    public interface DefaultResultListener {
        void onTaskSuccess(int componentTag, ResponseObjectResultDefault result);

        void onTaskFailed(int componentTag, String errorMessage, ErrorObj errorObj);
    }
}
