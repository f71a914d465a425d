/*
 * Loads the list of payment entities for a view and can clear that list's cached response.
 * getPaymentEntities rejects a null input with a localized error. Otherwise it records the
 * component tag, shows loading when no task is pending for it, and starts the load on a new
 * PaymentEntitiesModel. The model's result comes back through the failure and success callbacks,
 * which hide loading under the same test before they notify the view.
 */
package com.obledor.android.core.features.presenters.payments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class PaymentsEntitiesPresenter extends BasePresenter<PaymentsEntitiesView> implements
        PaymentEntitiesModel.PaymentEntitiesCallback {

    private static final String TAG = PaymentsEntitiesPresenter.class.getSimpleName();
    private Integer componentTag;

    /**
     * Removes the cached response for the payment-entities path, so the next request fetches fresh
     * data.
     */
    public void cleanCachePaymentEntities(){
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }


    public void getPaymentEntities(PaymentEntitiesInput input) {

        // A null input ends the call right away with a failure sent to the view. No loading is
        // shown and no request is made.
        if(input==null){
            // The message comes from the string resource through the application instance. It is
            // passed both inside the ErrorObj and as a separate argument.
            ErrorObj errorObject = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObject);
            return;
        }

        componentTag = input.getComponentTag();
        // Each call makes its own model instance, with this presenter as its callback.
        PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The result comes back in onGetPaymentEntitiesFailed or onGetPaymentEntitiesSuccess.
        paymentEntitiesModel.loadPaymentEntities(true, null, input);


    }

    @Override
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetPaymentEntitiesFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> responsePaymentEntities) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null Response is forwarded as a null body, so the view is always notified.
        if (responsePaymentEntities!=null)
            getViewState().onGetPaymentEntitiesSuccess(responsePaymentEntities.body());
        else
            getViewState().onGetPaymentEntitiesSuccess(null);
    }
}
