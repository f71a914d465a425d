/*
 * Loads the transfer periodicities for a view. getTransferPeriodicities rejects a null input at
 * once by reporting an error to the view; otherwise it asks a TransferParametersModel, with this
 * presenter as its callback, to fetch them. The callbacks forward either the failure or the
 * response body to the view. Unlike the categories presenter, this one never shows or hides a
 * loading indicator.
 */
package com.obledor.android.core.features.presenters.transfer;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.transfer.TransferParametersModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.TransfersPeriodicitiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class TransfersPeriodicitiesPresenter extends BasePresenter<TransfersPeriodicitiesView> implements TransferParametersModel.PeriodicitiesCallback {

    private static final String TAG = TransfersPeriodicitiesPresenter.class.getSimpleName();

    /**
     * Drops the cached response kept under the periodicities path.
     */
    public void cleanCachePeriodicityList(){
        NetworkService.cleanResponseFromCache("private/transfers/periodicities");
    }

    public void getTransferPeriodicities(BaseInput BaseInput) {

        // A null input never reaches the model. The view gets the localized invalid-input message
        // both as the error string and inside an ErrorObj with the fixed code "5", and the method
        // returns.
        if (BaseInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetTransferPeriodicitiesFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        TransferParametersModel transferParametersModel = new TransferParametersModel(this);
        transferParametersModel.getTransferPeriodicities(true, null, BaseInput);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String error, ErrorObj errorObj) {
        getViewState().onGetTransferPeriodicitiesFailed(error, errorObj);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(Response<ResponseGenericParameter> response) {
        // A null response is passed on as a null body, and body() is also null for an unsuccessful
        // Retrofit response, so the view must accept null here.
        if (response != null)
            getViewState().onGetTransferPeriodicitiesSuccess(response.body());
        else
            getViewState().onGetTransferPeriodicitiesSuccess(null);
    }
}
