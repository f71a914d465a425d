/*
 * Loads payment-entity options for a view and can clear their cached response.
 * getPaymentEntitiesOptions rejects a null input with a localized error. Otherwise it stores the
 * input's component tag, shows loading unless a task is pending for that tag, and starts the load
 * through a new PaymentEntitiesModel. The model answers through the two callbacks, which hide
 * loading under the same test and forward the result to the view.
 */
package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesOptionsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class PaymentsEntitiesOptionsPresenter extends BasePresenter<PaymentsEntitiesOptionsView> implements PaymentEntitiesModel.PaymentEntitiesOptionsCallback{

    private static final String TAG = PaymentsEntitiesOptionsPresenter.class.getSimpleName();
    private Integer componentTag;

    /**
     * Drops the cached response stored under this endpoint path, so that the next load is not
     * served from cache.
     */
    public void cleanCachePaymentEntitiesOptions(){
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesOptions");
    }

    /**
     * A null input never reaches the model. The view gets the failure callback straight away, and
     * the loading indicator is never touched.
     */
    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput input){
        if(input==null){
            // The same localized message fills both the ErrorObj and the message argument.
            ErrorObj errorObject = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObject);
            return;
        }

        // Stored for the callbacks, which use it for the pending-task test when hiding loading.
        componentTag = input.getComponentTag();
        PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The outcome arrives in onGetPaymentEntitiesOptionsFailed or
        // onGetPaymentEntitiesOptionsSuccess below.
        paymentEntitiesModel.loadPaymentEntitiesOptions(true, null, 81, input);
    }


    @Override
    public void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> responsePaymentEntitiesOptions) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Passes the response body straight to the view.
        getViewState().onGetPaymentEntitiesOptionsSuccess(responsePaymentEntitiesOptions.body());
    }
}
