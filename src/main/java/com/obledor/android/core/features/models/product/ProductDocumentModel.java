/*
 * Uploads a document to a product subscription instance, or deletes one, and reports the result
 * through one of two callback interfaces. Each method builds its request from the input, creates
 * the service from mergeHeaders over the old headers and the input's custom headers, and wraps the
 * outcome in an adapter before handing it to executeTask. Both adapters treat a null errorObj or a
 * null response body as failure and substitute a fallback ErrorObj built from the generic
 * server-error string resource. On success they unwrap the body, so callers receive a non-null
 * ResponseProductDocument. Each constructor sets only one callback field, so an instance serves
 * only the operation that matches the callback it was built with.
 */
package com.obledor.android.core.features.models.product;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.DeleteProductDocumentInput;
import com.obledor.android.core.model.input.productSubscription.ProductDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.accountOpening.RequestDeleteProductDocument;
import com.obledor.android.core.model.network.request.accountOpening.RequestProductDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ProductDocumentModel extends BaseModel {
    /**
     * Set only by the ProductDocumentCallback constructor; it stays null on an instance built for
     * deletion.
     */
    private ProductDocumentCallback documentCallback;
    /**
     * Set only by the ProductDeleteDocumentCallback constructor; it stays null on an instance
     * built for upload.
     */
    private ProductDeleteDocumentCallback deleteCallback;

    public ProductDocumentModel(ProductDeleteDocumentCallback callback) {
        this.deleteCallback = callback;
    }

    public ProductDocumentModel(ProductDocumentCallback callback) {
        this.documentCallback = callback;
    }

    public void uploadProductDocument(ProductDocumentInput productDocumentInput, HashMap<String, String> oldHeaders, boolean noTraking) {
        // The upload request carries the document data with its instance id, id, content type and
        // filename, plus the input's extended properties.
        RequestProductDocument requestProductDocument = new RequestProductDocument(productDocumentInput.getExtendedProperties(), productDocumentInput.getDocumentData(), productDocumentInput.getInstanceId(),productDocumentInput.getId(), productDocumentInput.getContentType(),  productDocumentInput.getFilename());

        Call<ResponseProductDocument> uploadProductDocumentCall = NetworkService.create(mergeHeaders(oldHeaders, productDocumentInput.getCustomExtraHeaders()), noTraking).createProductDocument(requestProductDocument);

        BaseModelInterface<ResponseProductDocument> callbackInterface = new BaseModelInterface<ResponseProductDocument>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                // The first argument sent to the callback is the error's message, not the
                // component tag that executeTask supplied.
                if (errorObj != null) {
                    documentCallback.onProductDocumentFailed(errorObj.getMessage(), errorObj);
                } else {
                    // When executeTask reports failure without an ErrorObj, a fallback is built
                    // from the generic server-error string, so the callback never receives a null
                    // error.
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    documentCallback.onProductDocumentFailed( unknownError.getMessage(), unknownError);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductDocument> call, Response<ResponseProductDocument> response) {
                // A successful HTTP call with no body is turned into a failure with the same
                // fallback error, so onProductDocumentSuccess always receives a non-null body.
                if (response.body() != null) {
                    documentCallback.onProductDocumentSuccess(response.body());
                } else {
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    documentCallback.onProductDocumentFailed( unknownError.getMessage(), unknownError);
                }
            }
        };

        executeTask(productDocumentInput.getComponentTag(), uploadProductDocumentCall, callbackInterface, ResponseProductDocument.class);
    }

    public void deleteProductDocument(DeleteProductDocumentInput deleteProductDocumentInput, HashMap<String, String> oldHeaders, boolean noTraking) {
        // Deletion identifies the document by instance id and document id; it needs no file data.
        RequestDeleteProductDocument requestDeleteProductDocument = new RequestDeleteProductDocument(deleteProductDocumentInput.getExtendedProperties(), deleteProductDocumentInput.getInstanceId(), deleteProductDocumentInput.getDocumentId());

        // The delete goes through the abortProductDocument endpoint and expects the same
        // ResponseProductDocument type as the upload.
        Call<ResponseProductDocument> deleteProductDocumentCall = NetworkService.create(mergeHeaders(oldHeaders, deleteProductDocumentInput.getCustomExtraHeaders()), noTraking).abortProductDocument(requestDeleteProductDocument);

        BaseModelInterface<ResponseProductDocument> satefWrapperInterface = new BaseModelInterface<ResponseProductDocument>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj errorObj) {
                // The same null handling as the upload adapter, but routed to the delete callback.
                if (errorObj != null) {
                    deleteCallback.onProductDeleteDocumentFailed(errorObj.getMessage(), errorObj);
                } else {
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    deleteCallback.onProductDeleteDocumentFailed(unknownError.getMessage(), unknownError);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductDocument> call, Response<ResponseProductDocument> response) {
                // Only a non-null body counts as a successful delete; an empty body is reported as
                // failure with the fallback error.
                if (response.body() != null) {
                    deleteCallback.onProductDeleteDocumentSuccess(response.body());
                } else {
                    ErrorObj unknownError = new ErrorObj("8",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),null,false);
                    deleteCallback.onProductDeleteDocumentFailed(unknownError.getMessage(), unknownError);
                }
            }
        };

        executeTask(deleteProductDocumentInput.getComponentTag(), deleteProductDocumentCall, satefWrapperInterface, ResponseProductDocument.class);
    }

    public interface ProductDocumentCallback {
        void onProductDocumentFailed(String componentTag, ErrorObj errorObj);

        void onProductDocumentSuccess(ResponseProductDocument response);
    }

    public interface ProductDeleteDocumentCallback {
        void onProductDeleteDocumentFailed(String componentTag, ErrorObj errorObj);

        void onProductDeleteDocumentSuccess(ResponseProductDocument response);
    }

}
