/*
 * Loads the cheques issued on an account and passes them to a Moxy-managed view.
 * getAccountChequeList rejects a null input, stores the input's component tag, may show a loading
 * indicator, and calls getIssuedCheques on a fresh AccountChequesModel that reports back to this
 * presenter. onGetAccountChequeListSuccess and onGetAccountChequeListFailed may hide the indicator
 * and then forward the result to the view state. The componentTag field links a request to its
 * callbacks, so a later request replaces the tag that earlier callbacks will check.
 */
package com.obledor.android.core.features.presenters.cheques;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cheques.AccountChequesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cheques.IssuedChequesView;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class IssuedChequesPresenter extends BasePresenter<IssuedChequesView> implements AccountChequesModel.AccountChequeListCallback {

    private static final String TAG = IssuedChequesPresenter.class.getSimpleName();
    /**
     * Written by getAccountChequeList and read in both callbacks when deciding whether to hide the
     * loading indicator.
     */
    private Integer componentTag;


    /**
     * Clears NetworkService's cached response for the account cheques path.
     */
    public void cleanCacheAccountCheques() {
        NetworkService.cleanResponseFromCache("private/cheques/accountCheques");
    }

    public void getAccountChequeList(IssuedChequesInput input) {
        // Without an input there is no component tag, so the failure is sent straight to the view
        // with a localized message and the loading state is left untouched.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAccountChequeListFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        AccountChequesModel accountChequesModel = new AccountChequesModel(this);
        // The indicator is shown only if existPendingTasks is false for this tag; the callbacks
        // apply the same check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The model is created per request and given this presenter as its
        // AccountChequeListCallback, so its answer returns through the two methods below.
        accountChequesModel.getIssuedCheques(true, null, input);
    }

    @Override
    public void onGetAccountChequeListSuccess(final Response<ResponseAccountCheques> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // With a null Response the view receives null; otherwise it receives the body, which
        // Retrofit sets to null when the HTTP call was not successful.
        if (response != null)
            getViewState().onGetAccountChequeListSuccess(response.body());
        else
            getViewState().onGetAccountChequeListSuccess(null);
    }

    @Override
    public void onGetAccountChequeListFailed(String message, ErrorObj error) {
        // The failure is forwarded unchanged after the indicator check, so the view gets the
        // model's own message and error object.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAccountChequeListFailed(message, error);
    }
}
