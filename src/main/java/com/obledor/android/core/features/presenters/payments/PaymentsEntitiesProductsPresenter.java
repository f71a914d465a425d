/*
 * Loads the products of payment entities for a view and can clear their cached response.
 * getPaymentEntitiesProducts checks the input, records the component tag and shows loading when no
 * task is pending for it. It then asks a new PaymentEntitiesModel for the products. The model
 * reports through the two callbacks here, which hide loading under the same pending-task test and
 * pass the outcome to the view.
 */
package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesProductsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class PaymentsEntitiesProductsPresenter extends BasePresenter<PaymentsEntitiesProductsView> implements PaymentEntitiesModel.PaymentEntitiesProductsCallback{

    private static final String TAG = PaymentsEntitiesProductsPresenter.class.getSimpleName();
    private Integer componentTag;


    /**
     * Clears the cached response for the payment-entities-products path, so the following load is
     * not answered from cache.
     */
    public void cleanCachePaymentEntitiesProducts(){
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesProducts");
    }

    public void getPaymentEntitiesProducts(PaymentEntitiesProductsInput input){

        // For a null input the view gets the failure callback with the localized invalid-input
        // message, and the method returns before any loading or request.
        if(input==null){
            // The ErrorObj and the message argument carry the same resource string.
            ErrorObj errorObject = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesProductsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObject);
            return;
        }

        // Stored so that the later callbacks test pending tasks against this input's tag.
        componentTag = input.getComponentTag();
        PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The outcome arrives in onGetPaymentEntitiesProductsFailed or
        // onGetPaymentEntitiesProductsSuccess.
        paymentEntitiesModel.loadPaymentEntitiesProducts(true, null, 81, input);
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetPaymentEntitiesProductsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(Response<ResponsePaymentEntitiesProducts> responsePaymentEntitiesProducts) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Hands the response body to the view as it is.
        getViewState().onGetPaymentEntitiesProductsSuccess(responsePaymentEntitiesProducts.body());
    }
}
