/*
 * Loads the details of one loan account and reports them to the Moxy view state, and can clear the
 * cached response of the details endpoint. getLoansAccountDetails validates the input, keeps its
 * component tag, shows the loader when BaseModel reports no pending task under that tag and starts
 * the request with a fresh model. Each callback repeats that check before hiding the loader and
 * forwarding the failure or the response body.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.loansAccounts.LoansAccountsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LoansAccountsDetailsPresenter extends BasePresenter<LoansAccountsDetailsView> implements LoansAccountsModel.LoansAccountDetailsCallback {

    private static final String TAG = LoansAccountsDetailsPresenter.class.getSimpleName();

    /**
     * Overwritten by each valid request and read by both callbacks for their loader check.
     */
    private Integer componentTag;

    public void cleanCacheLoansAccountDetails() {
        NetworkService.cleanResponseFromCache("private/loans/accountDetail");
    }

    public void getLoansAccountDetails(LoansAccountsDetailsInput loansAccountsDetailsInput) {

        // A null input fails at once with error code "5" and the invalid-input string resource,
        // and componentTag and the loader stay as they were.
        if (loansAccountsDetailsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoansAccountDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = loansAccountsDetailsInput.getComponentTag();
        LoansAccountsModel loansAccountsModel = new LoansAccountsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Unlike the transactions request, this one passes true as the first argument.
        loansAccountsModel.loadLoansAccountDetails(true, null, loansAccountsDetailsInput);
    }

    @Override
    public void onGetLoansAccountDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetLoansAccountDetailsFailed(message, error);
    }

    @Override
    public void onGetLoansAccountDetailsSuccess(Response<ResponseLoansAccountDetails> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response becomes null for the view; otherwise the body is forwarded unchanged,
        // even when it is null.
        if (response != null) {
            getViewState().onGetLoansAccountDetailsSuccess(response.body());
        } else {
            getViewState().onGetLoansAccountDetailsSuccess(null);
        }
    }
}
