/*
 * Requests a product flow definition through ProductFlowDefinitionModel and passes the result to
 * the Moxy view state. Null input is answered with a localized invalid-input ErrorObj. Otherwise
 * the component tag is stored, loading is shown unless tasks are pending for that tag, and the
 * model is called with this presenter as callback. Success unpacks the response into a
 * ProductFlowDefinitionOutput. Failure forwards the message and error after the same loading
 * check.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.product.ProductFlowDefinitionModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView;
import com.obledor.android.core.model.input.productSubscription.FlowDefinitionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;

import moxy.InjectViewState;

@InjectViewState
public class ProductFlowDefinitionPresenter extends BasePresenter<ProductFlowDefinitionView> implements
        ProductFlowDefinitionModel.ProductFlowDefinitionCallback {

    /**
     * Written by getFlowDefinition and read by both callbacks; a newer request overwrites it.
     */
    private Integer componentTag;

    public void getFlowDefinition(FlowDefinitionInput flowDefinitionInput){
        if (flowDefinitionInput == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext()
                            .getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);

            // The view receives the ErrorObj's own message, and the method returns before any tag
            // is stored.
            getViewState().onProductFlowDefinitionFailed(errorObj.getMessage(),
                    errorObj);

            return;
        } 

        componentTag = flowDefinitionInput.getComponentTag();
        // A fresh model is built per request and is not kept after this method returns.
        ProductFlowDefinitionModel productFlowDefinitionModel = new ProductFlowDefinitionModel(this);

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        productFlowDefinitionModel.getProductFlowDefinition(flowDefinitionInput,
                null,
                false);
    }

    @Override
    public void onProductFlowDefinitionSuccess(ResponseProductFlowDefinition response) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // The output receives error, status, headers and the whole result. The result's extended
        // properties are read here and passed as a separate argument as well.
        getViewState().onProductFlowDefinitionSuccess(new ProductFlowDefinitionOutput(response.getError(),
                response.getStatus(),
                response.getResult().getExtendedProperties(),
                response.getHeaders(),
                response.getResult()));
    }

    @Override
    public void onProductFlowDefinitionFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Failures are forwarded as received.
        getViewState().onProductFlowDefinitionFailed(message,error);
    }

}
