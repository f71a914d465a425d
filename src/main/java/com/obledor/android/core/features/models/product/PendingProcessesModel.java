/*
 * Fetches the pending processes for a set of products, with paging and sorting, and reports the
 * result through PendingProcessesCallback. fetchPendingProcesses copies the input's product ids,
 * page size, page number and ordering fields into a request. It then builds the call through
 * NetworkService with merged headers and hands it to executeTask. The inline callback ensures that
 * the listener receives either a non-null body or a non-null ErrorObj: a missing body or a missing
 * error object is replaced by a generic server error with code "8".
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PendingProcessesModel extends BaseModel {

    // ********************************************* MEMBERS **********************************************************

    private PendingProcessesCallback listener;

    // ********************************************* CONSTRUCTOR **********************************************************

    public PendingProcessesModel(PendingProcessesCallback listener) {
        // The listener is used without null checks in every callback path, so it must not be null.
        this.listener = listener;
    }

    // ********************************************* LIFECYCLE **********************************************************

    /**
     * Get product pending processes
     *
     * @param productPendingProcessesInput input which holds all necessary fields to make the fetch pending processes request
     * @param customExtraHeaders custom headers to be added to the network call
     * @param isForcingNetwork is forcing the network response
     */
    public void fetchPendingProcesses(ProductPendingProcessesInput productPendingProcessesInput, HashMap<String, String> customExtraHeaders, boolean isForcingNetwork) {

        BaseModel.BaseModelInterface<ResponseProductPendingProcess> baseModelInterface = new BaseModel.BaseModelInterface<ResponseProductPendingProcess>() {

            @Override
            public void onTaskSuccess(Call<ResponseProductPendingProcess> apiCall, Response<ResponseProductPendingProcess> apiResponse) {
                // A success whose apiResponse.body() is null is turned into a failure, so
                // onProductPendingProcessSuccess never receives null.
                if (apiResponse.body() != null) {
                    // Only the body is passed on, so the listener never sees the HTTP status or
                    // headers.
                    listener.onProductPendingProcessSuccess(apiResponse.body());
                } else {
                    // The generic error uses code "8" and a message from the string resources;
                    // that message is also passed as the error text.
                    ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onProductPendingProcessFailed(errorObj.getMessage(), errorObj);
                }

            }

            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                // The error string argument is ignored in both branches; the text always comes
                // from an ErrorObj, either the received one or a generic one built here.
                if (errorObj != null) {
                    listener.onProductPendingProcessFailed(errorObj.getMessage(), errorObj);
                } else {
                    errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onProductPendingProcessFailed(errorObj.getMessage(), errorObj);
                }

            }
        };

        // The constructor's argument order matters: extended properties, product ids, page size,
        // page number, order field, then the descending flag.
        RequestProductPendingProcesses productPendingProcesses = new RequestProductPendingProcesses(productPendingProcessesInput.getExtendedProperties(), productPendingProcessesInput.getProductIds(), productPendingProcessesInput.getPageSize(), productPendingProcessesInput.getPageNumber(), productPendingProcessesInput.getOrderBy(), productPendingProcessesInput.getOrderDescending());

        // Unlike the other models, this method takes the input first and isForcingNetwork last;
        // the caller's headers and the input's headers are combined before the call is created.
        Call<ResponseProductPendingProcess> getProductPendingProcessesApiCall = NetworkService.create(mergeHeaders(customExtraHeaders, productPendingProcessesInput.getCustomExtraHeaders()), isForcingNetwork).getProductPendingProcesses(productPendingProcesses);
        executeTask(productPendingProcessesInput.getComponentTag(), getProductPendingProcessesApiCall, baseModelInterface, ResponseProductPendingProcess.class);
    }

    // ********************************************* INTERFACE **********************************************************

    /**
     * Callback interface for pending process call.
     */
    public interface PendingProcessesCallback {

        void onProductPendingProcessSuccess(ResponseProductPendingProcess responseProductPendingProcess);

        void onProductPendingProcessFailed(String error, ErrorObj errorObj);
    }

}
