/*
 * Fetches one product document through ProductGetDocumentModel and delivers it to the Moxy view
 * state. getDocument needs non-null input with a document id and an instance id. If any is
 * missing, it sends a localized invalid-input ErrorObj to onProductGetDocumentFailed without
 * calling the model. A valid call stores the component tag, shows loading unless tasks are pending
 * for it, and starts the fetch. The success callback wraps the Retrofit body in a
 * ProductGetDocumentOutput, and both callbacks hide loading under the same check.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.product.ProductGetDocumentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ProductGetDocumentPresenter extends BasePresenter<ProductGetDocumentView> implements
        ProductGetDocumentModel.ProductGetDocumentCallback
{

    /**
     * Set by getDocument and read by both callbacks.
     */
    private Integer componentTag;

    public void getDocument(GetDocumentsInput input){
        // Both ids must be present; the component tag is not checked.
        if (input != null
                && input.getDocumentId() != null
                && input.getInstanceId() != null) {

            componentTag = input.getComponentTag();
            ProductGetDocumentModel productGetDocumentModel = new ProductGetDocumentModel(this);

            if(!BaseModel.existPendingTasks(componentTag)){
                getViewState().showLoading();
            }

            productGetDocumentModel.getProductDocument(input,
                    null,
                    false);

        } else {
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext()
                            .getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);

            getViewState().onProductGetDocumentFailed(errorObj.getMessage(),
                    errorObj);
        }
    }

    @Override
    public void onProductGetDocumentSuccess(Response<ResponseProductGetDocument> result) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // The Retrofit body goes straight into the output. Retrofit sets it to null for an
        // unsuccessful status, so the output can wrap null.
        getViewState().onProductGetDocumentSuccess(new ProductGetDocumentOutput(result.body()));
    }

    @Override
    public void onProductGetDocumentFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // The message and error reach the view unchanged.
        getViewState().onProductGetDocumentFailed(message,error);
    }

}
