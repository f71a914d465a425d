/*
 * Uploads and deletes product documents through ProductDocumentModel and reports results to the
 * Moxy view state. setDocument needs the input plus its data, filename, content type, id and
 * instance id to be non-null. deleteDocument needs the input plus its document id and instance id.
 * A missing value produces a localized invalid-input ErrorObj that is sent to the matching failure
 * method. Valid requests store the component tag, show loading unless tasks are pending for it,
 * and call the model with this presenter cast to the matching callback interface. Success wraps
 * the confirmation's operation result in a ProductDocumentOutput.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.product.ProductDocumentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductDocumentView;
import com.obledor.android.core.model.input.productSubscription.DeleteProductDocumentInput;
import com.obledor.android.core.model.input.productSubscription.ProductDocumentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;

import moxy.InjectViewState;

@InjectViewState
public class ProductDocumentPresenter extends BasePresenter<ProductDocumentView> implements
        ProductDocumentModel.ProductDocumentCallback,
        ProductDocumentModel.ProductDeleteDocumentCallback
{

    /**
     * Shared by upload and delete. Whichever request started last sets the tag that all four
     * callbacks check.
     */
    private Integer componentTag;

    public void setDocument(ProductDocumentInput productDocumentInput){
        // All six values must be present. If any one is null, no model is built, loading is not
        // shown, and the view gets onProductDocumentFailed instead.
        if (productDocumentInput != null
                && productDocumentInput.getDocumentData() != null
                && productDocumentInput.getFilename() != null
                && productDocumentInput.getContentType() != null
                && productDocumentInput.getId() != null
                && productDocumentInput.getInstanceId() != null) {

            componentTag = productDocumentInput.getComponentTag();
            // This class implements both callback interfaces, so the cast fixes which of them the
            // model's constructor receives; here it is the upload callback.
            ProductDocumentModel productDocumentModel =
                    new ProductDocumentModel((ProductDocumentModel.ProductDocumentCallback) this);

            if(!BaseModel.existPendingTasks(componentTag)){
                getViewState().showLoading();
            }

            productDocumentModel.uploadProductDocument(productDocumentInput,
                    null,
                    false);

        } else {
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext()
                            .getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);

            // The message is read back from the ErrorObj rather than looked up again from
            // resources.
            getViewState().onProductDocumentFailed(errorObj.getMessage(),
                    errorObj);
        }
    }

    public void deleteDocument(DeleteProductDocumentInput deleteProductDocumentInput){
        // Deletion checks only the input, its document id and its instance id; the tag itself is
        // not checked.
        if(deleteProductDocumentInput != null
                && deleteProductDocumentInput.getDocumentId() != null
                && deleteProductDocumentInput.getInstanceId() != null) {

            componentTag = deleteProductDocumentInput.getComponentTag();

            ProductDocumentModel productDocumentModel =
                    new ProductDocumentModel((ProductDocumentModel.ProductDeleteDocumentCallback) this);

            if(!BaseModel.existPendingTasks(componentTag)){
                getViewState().showLoading();
            }

            productDocumentModel.deleteProductDocument(deleteProductDocumentInput,
                    null,
                    false);
        }else {

            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext()
                            .getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);

            getViewState().onDeleteProductDocumentFailed(errorObj.getMessage(),
                    errorObj);
        }

    }

    @Override
    public void onProductDocumentSuccess(ResponseProductDocument result) {
        // Loading is hidden only when no task is pending for the last stored tag, even if that tag
        // came from a delete.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // Only the confirmation's operation result reaches the view; the rest of the response is
        // not passed on.
        getViewState().onProductDocumentSuccess(new ProductDocumentOutput(result.getConfirmation().getOperationResult()));
    }

    @Override
    public void onProductDocumentFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        getViewState().onProductDocumentFailed(message,error);
    }

    @Override
    public void onProductDeleteDocumentSuccess(ResponseProductDocument result) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // Delete success is mapped the same way as upload success, but reported to the view's
        // delete method.
        getViewState().onDeleteProductDocumentSuccess(new ProductDocumentOutput(result.getConfirmation().getOperationResult()));
    }

    @Override
    public void onProductDeleteDocumentFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Delete failures reach the view unchanged after the loading check.
        getViewState().onDeleteProductDocumentFailed(message,error);
    }

}
