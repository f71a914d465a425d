/*
 * Fetches pending product processes through PendingProcessesModel and forwards the outcome to the
 * Moxy view state. Null input produces a localized invalid-input ErrorObj sent to
 * onProductPendingProcessFailed. Otherwise the component tag is stored, loading is shown unless
 * tasks are pending for it, and the fetch starts with this presenter as callback. Success wraps
 * the whole response in a ProductPendingProcessesListOutput. Both callbacks hide loading only when
 * no tasks remain pending for the stored tag.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.product.PendingProcessesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductPendingProcessView;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import moxy.InjectViewState;

@InjectViewState
public class ProductPendingProcessPresenter extends BasePresenter<ProductPendingProcessView> implements
        PendingProcessesModel.PendingProcessesCallback
{

    /**
     * Written by getPendingProcesses and read by both callbacks; a newer request replaces it.
     */
    private Integer componentTag;

    public void getPendingProcesses(ProductPendingProcessesInput pendingProcessInput){
        if (pendingProcessInput == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext()
                    .getResources().getString(R.string.error_invalid_presenter_input),
                            null,
                            false);

            // The message comes from the ErrorObj, and nothing further runs after the return.
            getViewState().onProductPendingProcessFailed(errorObj.getMessage(),
                    errorObj);
            return;
        }

        componentTag = pendingProcessInput.getComponentTag();
        // A new model per call, used only through this local.
        PendingProcessesModel pendingProcessesModel = new PendingProcessesModel(this);

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        pendingProcessesModel.fetchPendingProcesses(pendingProcessInput,
                null,
                false);
    }

    @Override
    public void onProductPendingProcessSuccess(ResponseProductPendingProcess responseProductPendingProcess) {

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Unlike the Retrofit-based presenters, this callback receives the parsed response
        // directly and passes all of it to the list output.
        getViewState().onProductPendingProcessSuccess(new ProductPendingProcessesListOutput(responseProductPendingProcess));
    }

    @Override
    public void onProductPendingProcessFailed(String message, ErrorObj error) {

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // The message and error are passed through unchanged.
        getViewState().onProductPendingProcessFailed(message,error);
    }

}
