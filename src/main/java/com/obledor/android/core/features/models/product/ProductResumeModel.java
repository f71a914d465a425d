/*
 * Asks the server to resume a product subscription process identified by its process id, and
 * reports the result to a ProductResumeCallback. resumeProduct builds a RequestProductGeneric from
 * the input's extended properties and process id. It then creates the resume call through
 * NetworkService with merged headers and passes it to executeTask with an inline callback. Both
 * outcomes pass straight through: success hands over the whole Response, and failure forwards the
 * error text and ErrorObj exactly as received.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductResumeModel extends BaseModel {

    // ********************************************* MEMBERS **********************************************************

    private ProductResumeCallback listener;

    // ********************************************* CONSTRUCTOR **********************************************************

    public ProductResumeModel(ProductResumeCallback listener) {
        // The listener is required, because both callback paths call it without a null check.
        this.listener = listener;
    }

    // ********************************************* LIFECYCLE **********************************************************

    /**
     * Resume product
     *
     * @param isForcingNetwork  forcing the network call
     * @param customExtraHeaders custom headers
     * @param productGenericInput input used for the resume call
     */
    public void resumeProduct(boolean isForcingNetwork, HashMap<String, String> customExtraHeaders, ProductGenericInput productGenericInput) {

        BaseModelInterface<ResponseProductCreate> responseProductCreateBaseModelInterface = new BaseModelInterface<ResponseProductCreate>() {
            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                // No default error is substituted here, unlike in PendingProcessesModel, so the
                // listener gets error and errorObj exactly as executeTask supplied them.
                ProductResumeModel.this.listener.onProductResumeFailed(error, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductCreate> apiCall, Response<ResponseProductCreate> apiResponse) {
                // The body is not checked before forwarding, so any null-body handling falls to
                // the listener.
                ProductResumeModel.this.listener.onProductResumeSuccess(apiResponse);
            }
        };

        // Only the process id and the extended properties are sent; the response is parsed as
        // ResponseProductCreate.
        RequestProductGeneric requestProductGeneric = new RequestProductGeneric(productGenericInput.getExtendedProperties(), productGenericInput.getProcessId());
        // The caller's headers and the input's headers are combined, and the call goes to
        // resumeProductSubscription.
        Call<ResponseProductCreate> modifyProductApiCall = NetworkService.create(mergeHeaders(customExtraHeaders, productGenericInput.getCustomExtraHeaders()), isForcingNetwork).resumeProductSubscription(requestProductGeneric);
        // The input's component tag travels with the call into executeTask, together with the
        // callback above and the response class used for parsing.
        executeTask(productGenericInput.getComponentTag(), modifyProductApiCall, responseProductCreateBaseModelInterface, ResponseProductCreate.class);
    }

    // ********************************************* INTERFACE **********************************************************

    /**
     * Callback interface for when a product resume call
     */
    public interface ProductResumeCallback {

        /**
         * Trigers when a product resume request is successfull
         * @param responseProductCreateApiResponse the resume response
         */
        void onProductResumeSuccess(Response<ResponseProductCreate> responseProductCreateApiResponse);

        /**
         * Triggers when a product resume request fails
         *
         * @param result    request error message
         * @param error  request error object
         */
        void onProductResumeFailed(String result, ErrorObj error);
    }

}
