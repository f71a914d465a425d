package ca.com.melvono.celero.pvt.etransfers.fulfill.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillExecuteRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillReceiveRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ExecuteFulfillETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ReceiveFulfillDetailsResult;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Loads a money request's details and executes or simulates its payment. The manager shows the
 * loading indicator itself; this presenter hides it when the component has no pending task left.
 */
@InjectViewState
public class FulFillPresenter extends BasePresenter<FulfillView> {

    private final FulfillModel model = new FulfillModel();

    public void receiveEtransferDetails(int componentTag, FulfillReceiveRequest request) {
        model.receiveFulfillDetails(componentTag, request, new FulfillModel.ReceiveListener() {
            @Override
            public void onReceiveSuccess(int tag, ReceiveFulfillDetailsResult result) {
                hideLoadingIfIdle(tag);
                getViewState().onReceiveEtransferSuccess(result);
            }

            @Override
            public void onReceiveFailed(int tag, String errorMessage, ErrorObj errorObj) {
                hideLoadingIfIdle(tag);
                getViewState().onReceiveEtransferFailed(errorMessage, errorObj);
            }
        });
    }

    /**
     * @param accessCodeType the credential type chosen in the authentication step, or null
     * @param token          the credential value, or null when no authentication is needed
     */
    public void executeFulFillEtransfer(int componentTag, String accessCodeType, String token, FulfillExecuteRequest request, boolean isSimulation) {
        model.executeFulfill(componentTag, accessCodeType, token, request, isSimulation, new FulfillModel.ExecuteListener() {
            @Override
            public void onExecuteSuccess(int tag, ResponseObjectResult<ExecuteFulfillETransferResult> response) {
                hideLoadingIfIdle(tag);
                getViewState().onExecuteFulfillEtransferSuccess(response);
            }

            @Override
            public void onExecuteFailed(int tag, String errorMessage, ErrorObj errorObj) {
                hideLoadingIfIdle(tag);
                getViewState().onExecuteFulfillEtransferFailed(errorMessage, errorObj);
            }
        });
    }

    private void hideLoadingIfIdle(int componentTag) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }
}
