/*
 * Reads the customer's alert data and records alert data for the current customer, with each
 * operation reporting to its own callback. Both methods build a request, create a NetworkService
 * from the caller's headers merged with the input's extra headers and a form-encoding flag, and
 * pass the call and a forwarding adapter to the inherited executeTask. The read sends only the
 * extended properties. The insert also sends a culture value and the session's customer id. Each
 * constructor fills one callback field and leaves the other null, so an instance serves only the
 * matching operation.
 */
package com.obledor.android.core.features.models.generalSettings;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generalSettings.InsertAlertCustomerDataInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generalSettings.RequestInsertAlertCustomerData;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class GeneralSettingsModel extends BaseModel {

    /**
     * Set only by the first constructor and used by the adapter in loadAlertCustomerData when a
     * result is delivered.
     */
    private AlertCustomerDataCallback alertCustomerDataCallback;
    /**
     * Set only by the second constructor. It stays null for an instance built with an
     * AlertCustomerDataCallback.
     */
    private InsertAlertCustomerDataCallback insertAlertCustomerDataCallback;

    public GeneralSettingsModel(AlertCustomerDataCallback alertCustomerDataCallback) {
        this.alertCustomerDataCallback = alertCustomerDataCallback;
    }

    public GeneralSettingsModel(InsertAlertCustomerDataCallback insertAlertCustomerDataCallback) {
        this.insertAlertCustomerDataCallback = insertAlertCustomerDataCallback;
    }

    /**
     * Works with a plain BaseInput because the request holds nothing but the extended properties.
     */
    public void loadAlertCustomerData(boolean isFormEncoded, HashMap<String, String> headers, BaseInput input) {
        // The adapter forwards failures with the error text and server error object unchanged, and
        // successes with the whole Retrofit response.
        BaseModelInterface<ResponseAlertCustomerData> baseModelInterface = new BaseModelInterface<ResponseAlertCustomerData>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                alertCustomerDataCallback.onGetAlertCustomerDataFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertCustomerData> call, Response<ResponseAlertCustomerData> response) {
                alertCustomerDataCallback.onGetAlertCustomerDataSuccess(response);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // The merged map, not the caller's map alone, goes to the service, so headers carried by
        // the input are sent as well.
        Call<ResponseAlertCustomerData> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isFormEncoded).getCustomerAlertData(request);
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseAlertCustomerData.class);
    }

    public void insertAlertCustomerData(boolean isFormEncoded, HashMap<String, String> headers, InsertAlertCustomerDataInput input) {
        BaseModelInterface<ResponseGeneric> baseModelInterface = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj serverError) {
                insertAlertCustomerDataCallback.onInsertAlertCustomerDataFailed(errorMessage, serverError);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                insertAlertCustomerDataCallback.onInsertAlertCustomerDataSuccess(response);
            }
        };

        // The culture comes from the input and the customer id from the SessionInformation
        // singleton, read at build time. The session must therefore hold the customer before this
        // call.
        RequestInsertAlertCustomerData request = new RequestInsertAlertCustomerData(input.getExtendedProperties(), input.getCulture(), SessionInformation.getSingleton().getCustomerId());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isFormEncoded).insertAlertCustomerData(request);
        // ResponseGeneric.class is the body type executeTask is told to expect. Success delivers a
        // response of that type.
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseGeneric.class);
    }


    public interface AlertCustomerDataCallback {

        void onGetAlertCustomerDataFailed(String errorMessage, ErrorObj serverError);

        void onGetAlertCustomerDataSuccess(Response<ResponseAlertCustomerData> response);

    }

    public interface InsertAlertCustomerDataCallback {

        void onInsertAlertCustomerDataFailed(String errorMessage, ErrorObj serverError);

        void onInsertAlertCustomerDataSuccess(Response<ResponseGeneric> response);

    }
}
