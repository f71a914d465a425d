/*
 * Loads the reasons for a data-forgetting request and sends a chosen reason to a workflow
 * endpoint, with each operation reporting to its own callback. Both methods build a request,
 * create a NetworkService from the given headers and an isEncrypted flag, and hand the call and a
 * forwarding adapter to the inherited executeTask. Unlike the other models, these methods do not
 * merge in the input's custom extra headers. Each constructor sets one callback and leaves the
 * other null, so an instance serves one operation.
 */
package com.obledor.android.core.features.models.forgetData;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ForgetDataModel extends BaseModel {

    /**
     * Set only by the first constructor and read only by the adapter inside loadReasons.
     */
    private ReasonsCallback reasonsCallback;
    /**
     * Set only by the second constructor. It stays null when the instance is built with a
     * ReasonsCallback.
     */
    private WorkflowCallback workflowCallback;

    public ForgetDataModel(ReasonsCallback reasonsCallback) {
        this.reasonsCallback = reasonsCallback;
    }

    public ForgetDataModel(WorkflowCallback workflowCallback) {
        this.workflowCallback = workflowCallback;
    }

    /**
     * Any input with extended properties will do here, since the request body is a RequestEmpty
     * built from those properties alone.
     */
    public void loadReasons(boolean isEncrypted, HashMap<String, String> headers, BaseInput input) {
        BaseModelInterface<ResponseReasons> baseModelInterface = new BaseModelInterface<ResponseReasons>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                reasonsCallback.onGetReasonsFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseReasons> call, Response<ResponseReasons> response) {
                reasonsCallback.onGetReasonsSuccess(response);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // The headers go in exactly as given, so any custom extra headers on the input are not
        // sent with this call.
        Call<ResponseReasons> call = NetworkService.create(headers, isEncrypted).getForgetDataReasons(request);
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseReasons.class);
    }

    public void sendToWorkflow(boolean isEncrypted, HashMap<String, String> headers, SendToWorkflowInput input) {
        BaseModelInterface<ResponseGenericTransfer> baseModelInterface = new BaseModelInterface<ResponseGenericTransfer>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                workflowCallback.onSendToWorkflowFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
                workflowCallback.onSendToWorkflowSuccess(response);
            }
        };
        // The chosen reason from the input is paired with the customer id, which is read from the
        // session singleton when the request is built.
        RequestSendToWorkflow request = new RequestSendToWorkflow(input.getExtendedProperties(), input.getReason(), SessionInformation.getSingleton().getCustomerId());
        Call<ResponseGenericTransfer> call = NetworkService.create(headers, isEncrypted).sendDataToWorkflow(request);
        // The expected body type is ResponseGenericTransfer, so that is the type the workflow
        // callback receives on success.
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseGenericTransfer.class);
    }

    public interface ReasonsCallback {

        void onGetReasonsFailed(String errorMessage, ErrorObj serverError);

        void onGetReasonsSuccess(Response<ResponseReasons> response);
    }

    public interface WorkflowCallback {

        void onSendToWorkflowFailed(String errorMessage, ErrorObj serverError);

        void onSendToWorkflowSuccess(Response<ResponseGenericTransfer> response);
    }
}
