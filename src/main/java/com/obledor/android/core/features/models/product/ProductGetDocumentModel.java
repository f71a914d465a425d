/*
 * Fetches one document of a product subscription, addressed by instance id and document id, and
 * reports the outcome to a ProductGetDocumentCallback. The service is created from mergeHeaders
 * over the caller's headers and the input's custom headers, and the call goes through executeTask
 * under the input's component tag. Failures with no ErrorObj, and successes with no body, both
 * become a fallback ErrorObj built from the generic server-error string. On success the whole
 * Response is forwarded, but only after its body has been checked to be non-null.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductGetDocumentModel extends BaseModel {
    private ProductGetDocumentCallback callback;

    public ProductGetDocumentModel(ProductGetDocumentCallback callback) {
        this.callback = callback;
    }

    public void getProductDocument(GetDocumentsInput input, HashMap<String, String> extraHeaders, boolean noTracking) {


        // Both ids go straight into the service call; no request body or extended properties are
        // sent.
        Call<ResponseProductGetDocument> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), noTracking).getProductDocument(input.getInstanceId(), input.getDocumentId());

        BaseModelInterface<ResponseProductGetDocument> callbackInterface = new BaseModelInterface<ResponseProductGetDocument>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                if (errorObj != null) {
                    // The error's message is sent in the slot the callback declares as
                    // componentTag.
                    callback.onProductGetDocumentFailed(errorObj.getMessage(), errorObj);
                } else {
                    // Replaces a missing ErrorObj so that the failure callback always receives a
                    // non-null error.
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    callback.onProductGetDocumentFailed( unknownError.getMessage(), unknownError);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductGetDocument> call, Response<ResponseProductGetDocument> response) {
                // Unlike the upload model, the whole Response is forwarded here, but only once its
                // body is known to be non-null, so receivers can read it without a null check.
                if (response.body() != null) {
                    callback.onProductGetDocumentSuccess(response);
                } else {
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    callback.onProductGetDocumentFailed( unknownError.getMessage(), unknownError);
                }
            }
        };

        executeTask(input.getComponentTag(), call, callbackInterface, ResponseProductGetDocument.class);
    }

    public interface ProductGetDocumentCallback {
        void onProductGetDocumentFailed(String componentTag, ErrorObj errorObj);

        void onProductGetDocumentSuccess(Response<ResponseProductGetDocument> response);
    }
}
