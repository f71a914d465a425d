/*
 * Loads and saves a customer's alert data through GeneralSettingsModel and reports each outcome to
 * AlertCustomerDataView. Both request methods follow the same path: check the input, store its
 * component tag, build a new model bound to the matching callback, show loading, then start the
 * call. The model later calls one of the success or failure methods below. Those hide loading
 * under the same pending-task check and turn the Retrofit response into an output object for the
 * view. Both flows share componentTag, so a second request replaces the tag that the first
 * request's callbacks will check.
 */
package com.obledor.android.core.features.presenters.generalSettings;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.generalSettings.GeneralSettingsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.generalSettings.AlertCustomerDataView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generalSettings.InsertAlertCustomerDataInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class AlertCustomerDataPresenter extends BasePresenter<AlertCustomerDataView> implements GeneralSettingsModel.AlertCustomerDataCallback, GeneralSettingsModel.InsertAlertCustomerDataCallback {

    private static final String TAG = AlertCustomerDataPresenter.class.getSimpleName();

    /**
     * Tag of the latest request with valid input, set before the model is started. It stays null
     * until such a request runs, and it is the key every callback passes to
     * BaseModel.existPendingTasks.
     */
    private Integer componentTag;

    /**
     * Reports a null input as a failure with error code "5" and the localized invalid-input text
     * as both message and error text. It neither shows nor hides loading, because it runs before
     * loading is shown.
     */
    private void invalidPresenterInputErrorOnGetAlertCustomerData() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAlertCustomerDataFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
    }

    /**
     * Same invalid-input report as above, but sent through the view's insert-failure path so the
     * view can tell which operation was rejected.
     */
    private void invalidPresenterInputErrorOnInsertAlertCustomerData() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onInsertAlertCustomerDataFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
    }

    public void getAlertCustomerData(BaseInput inputObj) {
        if (inputObj == null) {
            invalidPresenterInputErrorOnGetAlertCustomerData();
            return;
        }

        componentTag = inputObj.getComponentTag();
        // The cast chooses which callback interface the model is bound to, because this presenter
        // implements both the get and the insert callbacks.
        GeneralSettingsModel alertCustomerDataModel = new GeneralSettingsModel((GeneralSettingsModel.AlertCustomerDataCallback) this);

        // Loading is shown only when BaseModel reports no pending task for this tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        alertCustomerDataModel.loadAlertCustomerData(false, null, inputObj);
    }

    public void insertAlertCustomerData(InsertAlertCustomerDataInput inputObj) {
        if (inputObj == null) {
            invalidPresenterInputErrorOnInsertAlertCustomerData();
            return;
        }

        // Culture is required for an insert. When it is missing, the view gets the same
        // invalid-input failure as for a null input, and no request is sent.
        if (inputObj.getCulture() == null) {
            invalidPresenterInputErrorOnInsertAlertCustomerData();
            return;
        }

        componentTag = inputObj.getComponentTag();
        // Same cast as in the get flow, this time choosing the insert callback, so the model
        // reports back through the onInsert methods.
        GeneralSettingsModel alertCustomerDataModel = new GeneralSettingsModel((GeneralSettingsModel.InsertAlertCustomerDataCallback) this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        alertCustomerDataModel.insertAlertCustomerData(false, null, inputObj);
    }

    @Override
    public void onGetAlertCustomerDataFailed(String message, ErrorObj error) {
        // Mirrors the check in the request methods: loading is hidden only when BaseModel reports
        // no remaining pending task for the current tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAlertCustomerDataFailed(message, error);
    }

    @Override
    public void onGetAlertCustomerDataSuccess(Response<ResponseAlertCustomerData> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Stays null when response.body() or its result is null. The view then still gets a success
        // call, with a null output.
        AlertCustomerDataOutput output = null;

        // Both the body and its result are required, because the extended properties and the
        // culture are read from the result.
        if (response.body() != null && response.body().getResult() != null) {
            output = new AlertCustomerDataOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getCulture());
            getViewState().onGetAlertCustomerDataSuccess(output);
        } else {
            getViewState().onGetAlertCustomerDataSuccess(output);
        }
    }

    @Override
    public void onInsertAlertCustomerDataFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertAlertCustomerDataFailed(message, error);
    }

    @Override
    public void onInsertAlertCustomerDataSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Null only when response.body() is null. The result is passed through as received, so it may
        // itself be null.
        GenericOutput output = null;

        // Only the body is needed here. The extended properties are passed as null, and the result
        // goes to the output unchanged.
        if (response.body() != null) {
            output = new GenericOutput(response.body().getError(),
                    response.body().getStatus(),
                    null,
                    response.body().getHeaders(),
                    response.body().getResult());
            getViewState().onInsertAlertCustomerDataSuccess(output);
        } else {
            getViewState().onInsertAlertCustomerDataSuccess(output);
        }
    }
}
