/*
 * Bridges four product-subscription operations (abort, create, execute and resume) between a Moxy
 * view and their network models. Each public request method first sends incomplete input straight
 * to the view's failure callback. Otherwise it records the input's component tag, shows loading
 * and hands the input to a new model that calls back into this presenter. The model later calls
 * one of the success or failure methods, which hide loading and forward the outcome to the view,
 * turning a response body into an output object on success. The componentTag field is shared by
 * all four flows and is overwritten by every accepted request.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.product.ProductAbortModel;
import com.obledor.android.core.features.models.product.ProductCreateModel;
import com.obledor.android.core.features.models.product.ProductExecuteModel;
import com.obledor.android.core.features.models.product.ProductResumeModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ProductSubscriptionPresenter extends BasePresenter<ProductSubscriptionView> implements ProductCreateModel.ProductCreateCallback, ProductExecuteModel.ProductExecuteCallback, ProductAbortModel.ProductAbortCallback, ProductResumeModel.ProductResumeCallback {

    /**
     * Tag of the most recently accepted request, and all callbacks test pending tasks against it.
     * When requests with different tags overlap, an earlier request's callback checks the later
     * request's tag.
     */
    private Integer componentTag;

    @Override
    public void onProductAbortFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden only when BaseModel reports no pending tasks for the tag, so one
        // indicator can span several calls under the same tag. The failure is forwarded to the
        // view in both cases.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onProductAbortFailed(errorMessage, errorObj);
    }

    @Override
    public void onProductAbortSuccess(Response<ResponseProductAbort> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Stays null when the response has no body, and the view still receives
        // onProductAbortSuccess with that null, so views must handle a null output on the success
        // path.
        ProductAbortOutput outputData = null;
        if (response.body() != null) {
            // Builds the output from the body's error, status and headers, from the result object
            // and from that result's extended properties.
            outputData = new ProductAbortOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
            getViewState().onProductAbortSuccess(outputData);
        } else {
            getViewState().onProductAbortSuccess(outputData);
        }
    }

    @Override
    public void onProductCreateFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onProductCreateFailed(errorMessage, errorObj);
    }

    @Override
    public void onProductCreateSuccess(Response<ResponseProductCreate> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Same rule as abort: a missing body reaches the view as a null output through the success
        // callback.
        ProductCreateOutput outputData = null;
        if (response.body() != null) {
            outputData = new ProductCreateOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
            getViewState().onProductCreateSuccess(outputData);
        } else {
            getViewState().onProductCreateSuccess(outputData);
        }
    }

    @Override
    public void onProductExecuteFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onProductExecuteFailed(errorMessage, errorObj);
    }

    @Override
    public void onProductExecuteSuccess(Response<ResponseProductExecute> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A missing body again reaches the view as a null output through onProductExecuteSuccess.
        ProductExecuteOutput outputData = null;
        if (response.body() != null) {
            outputData = new ProductExecuteOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
            getViewState().onProductExecuteSuccess(outputData);
        } else {
            getViewState().onProductExecuteSuccess(outputData);
        }
    }

    @Override
    public void onProductResumeFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onProductResumeFailed(errorMessage, errorObj);
    }

    /**
     * Resume reuses the create response type, so its output is a ProductCreateOutput built exactly
     * as in onProductCreateSuccess.
     */
    @Override
    public void onProductResumeSuccess(Response<ResponseProductCreate> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        ProductCreateOutput outputData = null;
        if (response.body() != null) {
            outputData = new ProductCreateOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
            getViewState().onProductResumeSuccess(outputData);
        } else {
            getViewState().onProductResumeSuccess(outputData);
        }

    }

    /**
     * Requires a non-null input with a process id. Otherwise the view receives
     * onProductAbortFailed with the localized invalid-input message and an ErrorObj holding that
     * same message, no loading is shown and componentTag keeps its previous value.
     */
    public void productAbort(ProductGenericInput inputData) {
        if (inputData == null || inputData.getProcessId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onProductAbortFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // The tag is stored before the pending-task check so that the later callback tests the
        // same tag. The check also runs before the model call, so loading is shown only when no
        // task for this tag was already pending.
        componentTag = inputData.getComponentTag();
        // A new model is created for each request, with this presenter as the target for its
        // success or failure callback.
        ProductAbortModel productAbortModel = new ProductAbortModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The model is called last, after loading is shown, so its callbacks hide an indicator
        // that is already visible.
        productAbortModel.abortProduct(false, null, inputData);
    }

    public void productCreate(ProductCreateInput inputData) {
        // Create needs both a product id and a force flag; if either is missing it fails the same
        // way as invalid abort input.
        if (inputData == null || inputData.getProductId() == null || inputData.getForce() == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onProductCreateFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = inputData.getComponentTag();
        ProductCreateModel productCreateModel = new ProductCreateModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        productCreateModel.createProduct(false, null, inputData);
    }

    public void productExecute(ProductExecuteInput inputData) {
        // Execute needs both an action id and an instance id before any request is made.
        if (inputData == null || inputData.getActionId() == null || inputData.getInstanceId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onProductExecuteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = inputData.getComponentTag();
        ProductExecuteModel productExecuteModel = new ProductExecuteModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        productExecuteModel.executeProduct(false, null, inputData);
    }

    public void productResume(ProductGenericInput inputData) {
        // Resume validates like abort and requires only a process id.
        if (inputData == null || inputData.getProcessId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onProductResumeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = inputData.getComponentTag();
        ProductResumeModel productResumeModel = new ProductResumeModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        productResumeModel.resumeProduct(false, null, inputData);
    }
}
