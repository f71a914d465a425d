/*
 * Fetches the list of cheque types and delivers the result to a Moxy-managed view. getChequeTypes
 * checks the input, records its component tag, may show a loading indicator and hands the call to
 * a new ChequeTypesModel, with this presenter as the model's callback. The model answers through
 * onGetChequeTypesSuccess or onGetChequeTypesFailed, which may hide the indicator and then forward
 * the outcome to the view state. componentTag is the only state the request shares with its
 * callbacks, and each new request overwrites it.
 */
package com.obledor.android.core.features.presenters.cheques;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cheques.ChequeTypesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cheques.ChequeTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ChequeTypesPresenter extends BasePresenter<ChequeTypesView> implements ChequeTypesModel.ChequeTypesCallback {

    private static final String TAG = ChequeTypesPresenter.class.getSimpleName();
    /**
     * Set by getChequeTypes and read by both callbacks to decide whether the loading indicator
     * should be hidden.
     */
    private Integer componentTag;


    /**
     * Removes the response that NetworkService has cached under the cheque types path.
     */
    public void cleanCacheChequeTypes() {
        NetworkService.cleanResponseFromCache("private/cheques/chequeTypes");
    }

    public void getChequeTypes(BaseInput input) {
        // A null input is reported to the view as a failure with a localized message, before
        // componentTag is changed or any indicator is shown.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetChequeTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ChequeTypesModel chequeTypesModel = new ChequeTypesModel(this);
        // Loading is shown only when existPendingTasks is false for this tag, and both callbacks
        // hide it under the same test, so show and hide stay paired per component.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        chequeTypesModel.getChequeTypes(true, null, input);
    }

    @Override
    public void onGetChequeTypesSuccess(final Response<ResponseChequeTypes> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response reaches the view as null; otherwise its body is passed, which Retrofit
        // leaves null for unsuccessful HTTP responses.
        if (response != null)
            getViewState().onGetChequeTypesSuccess(response.body());
        else
            getViewState().onGetChequeTypesSuccess(null);
    }

    @Override
    public void onGetChequeTypesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetChequeTypesFailed(message, error);
    }
}
