/*
 * Fetches a loan's payments plan for a view: getLoansPaymentsPlan checks the input, records its
 * component tag, shows loading and hands the request to a PaymentsPlanModel. The presenter is
 * itself the model's listener, so the result comes back through the two callbacks below and is
 * forwarded to the Moxy view state. Loading is shown, and later hidden, only when BaseModel
 * reports no pending tasks for that tag, so its visibility follows all of that component's tasks
 * rather than this one request. The cached response for the payments plan endpoint can be dropped
 * on its own.
 */
package com.obledor.android.core.features.presenters.loansPaymentsPlan;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.loansPaymentsPlan.PaymentsPlanModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsListPresenter;
import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView;
import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LoansPaymentsPlanPresenter extends BasePresenter<LoansPaymentsPlanView> implements PaymentsPlanModel.PaymentsPlanListener {
    private static final String TAG = LoansAccountsListPresenter.class.getSimpleName();
    /**
     * Tag from the latest request; both callbacks use it to ask BaseModel about pending tasks, and
     * a later request overwrites it.
     */
    private Integer componentTag;

    public void cleanCacheLoanPaymentPlan() {
        // Removes the cached response stored under the payments plan endpoint key; call it before
        // getLoansPaymentsPlan when a cached plan must not be reused.
        NetworkService.cleanResponseFromCache("private/loans/paymentPlan");
    }

    public void getLoansPaymentsPlan(LoansPaymentsPlanInput inputData) {
        // A null input fails at once with error code "5" and the invalid-input text, and loading
        // is neither shown nor hidden because no request starts.
        if (inputData == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoansPaymentsPlanFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = inputData.getComponentTag();
        PaymentsPlanModel loansAccountModel = new PaymentsPlanModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // The true flag and the null second argument pass straight to the model, which answers
        // through one of the callbacks below.
        loansAccountModel.requestPaymentsPlan(true, null, inputData);
    }

    @Override
    public void onGetLoansPaymentsPlanFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetLoansPaymentsPlanFailed(errorMessage, error);
    }

    @Override
    public void onGetLoansPaymentsPlanSuccess(Response<ResponsePaymentsPlan> refreshListInfoResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response still counts as success, so the view receives a null plan and must
        // handle it.
        if (refreshListInfoResponse != null) {
            getViewState().onGetLoansPaymentsPlanSuccess(refreshListInfoResponse.body());
        } else {
            getViewState().onGetLoansPaymentsPlanSuccess(null);
        }
    }
}
