/*
 * Requests the product list through ProductListModel and hands the outcome to the Moxy view state.
 * Null input produces a localized invalid-input ErrorObj, sent to onProductListProductsFailed.
 * Otherwise the component tag is stored, loading is shown unless tasks are pending for that tag,
 * and listProducts starts with this presenter as callback. Success wraps the Retrofit body in a
 * ProductListProductsOutput, and both callbacks hide loading under the same check.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.product.ProductListModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ProductListProductsPresenter extends BasePresenter<ProductListProductsView> implements
        ProductListModel.ProductListCallback
{

    /**
     * Holds the tag of the latest getProductsList call, used by both callbacks.
     */
    private Integer componentTag;

    public void getProductsList(GetProductsInput input) {
        if (input == null) {

            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext()
                            .getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);

            // The method returns here, so no tag is stored and no model is built.
            getViewState().onProductListProductsFailed(errorObj.getMessage(), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        ProductListModel productListModel = new ProductListModel(this);

        // Loading appears only when BaseModel lists no pending task for this tag.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        productListModel.listProducts(input,
                null,
                false);
    }

    @Override
    public void onProductListProductsSuccess(Response<ResponseProductListProducts> result) {

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // The body is wrapped as it is; Retrofit returns null here for an unsuccessful status.
        getViewState().onProductListProductsSuccess(new ProductListProductsOutput(result.body()));
    }

    @Override
    public void onProductListProductsFailed(String message, ErrorObj error) {

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Failures are forwarded unchanged.
        getViewState().onProductListProductsFailed(message,error);
    }

}
