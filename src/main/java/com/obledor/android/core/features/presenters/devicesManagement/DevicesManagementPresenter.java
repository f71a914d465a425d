/*
 * Presenter for device management that validates inputs before passing them to
 * DevicesManagementModel and forwards results to DevicesManagementView. getDevices and
 * manageDevices each reject incomplete input through an invalid-input error helper. Otherwise they
 * store the component tag, show loading when no task is pending for it, and start the model call
 * with this presenter as the matching listener. The success callbacks convert response bodies into
 * GetDevicesOutput or GenericOutput, and every callback hides loading under the same pending-task
 * check.
 */
package com.obledor.android.core.features.presenters.devicesManagement;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.devicesmanagement.DevicesManagementModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.devicesManagement.DevicesManagementView;
import com.obledor.android.core.model.input.devicesManagement.GetDevicesInput;
import com.obledor.android.core.model.input.devicesManagement.ManageDevicesInput;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class DevicesManagementPresenter extends BasePresenter<DevicesManagementView> implements DevicesManagementModel.GetDevicesListener, DevicesManagementModel.ManageDevicesListener {

    private static final String TAG = DevicesManagementPresenter.class.getSimpleName();

    /**
     * Overwritten by each request; callbacks read whichever tag was stored last.
     */
    private Integer componentTag;

    /**
     * Reports the localized invalid-input message with an ErrorObj of code "5" through the
     * get-devices failure path, so the view handles it like a failed request.
     */
    private void invalidPresenterInputErrorOnGetDevices() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetDevicesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Same error, delivered through the manage-devices failure callback instead.
     */
    private void invalidPresenterInputErrorOnManageDevices() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onManageDevicesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }


    public void getDevices(GetDevicesInput getDevicesInput) {
        if (getDevicesInput == null) {
            invalidPresenterInputErrorOnGetDevices();
            return;
        }
        // Both ends of the date range are required; either one missing stops the call with the
        // same error as a null input.
        if (getDevicesInput.getDateFrom() == null) {
            invalidPresenterInputErrorOnGetDevices();
            return;
        }
        if (getDevicesInput.getDateTo() == null) {
            invalidPresenterInputErrorOnGetDevices();
            return;
        }

        this.componentTag = getDevicesInput.getComponentTag();
        DevicesManagementModel model = new DevicesManagementModel((DevicesManagementModel.GetDevicesListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getDevices(false, null, getDevicesInput);
    }


    public void manageDevices(ManageDevicesInput manageDevicesInput) {
        if (manageDevicesInput == null) {
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        // The checks run in order, so the credential object is confirmed non-null before its
        // authentication id and data are read.
        if (manageDevicesInput.getAccessCodeStatus() == null) {
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        if (manageDevicesInput.getDevicesCredential() == null) {
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        if (manageDevicesInput.getDevicesCredential().getAuthenticationId() == null) {
            invalidPresenterInputErrorOnManageDevices();
            return;
        }
        // Missing authentication data is not an error: the caller's input is changed in place to
        // carry a default AuthenticationData whose only set field is the hard token credential
        // type id.
        if (manageDevicesInput.getDevicesCredential().getAuthenticationData() == null) {
            AuthenticationData authenticationData = new AuthenticationData(null, null
                    , CredentialType.HARD_TOKEN.getTypeId(), null, null, null);

            manageDevicesInput.getDevicesCredential().setAuthenticationData(authenticationData);

        }

        this.componentTag = manageDevicesInput.getComponentTag();
        // The cast chooses the manage-devices listener interface for the model.
        DevicesManagementModel model = new DevicesManagementModel((DevicesManagementModel.ManageDevicesListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.manageDevices(false, null, manageDevicesInput);
    }

    @Override
    public void onGetDevicesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetDevicesFailed(errorMessage, error);
    }

    @Override
    public void onGetDevicesSuccess(Response<ResponseGetDevices> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null body or a body with no result gives the view null; otherwise the output combines
        // the body's error, status and headers with the result's extended properties and device
        // list.
        if (result.body() == null || result.body().getResult() == null) {
            getViewState().onGetDevicesSuccess(null);
        } else {
            getViewState().onGetDevicesSuccess(new GetDevicesOutput(result.body().getError(),
                    result.body().getStatus(),
                    result.body().getResult().getExtendedProperties(),
                    result.body().getHeaders(),
                    result.body().getResult().getListDevices()));
        }

    }

    @Override
    public void onManageDevicesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onManageDevicesFailed(errorMessage, error);
    }

    @Override
    public void onManageDevicesSuccess(Response<ResponseGeneric> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Only a null body yields null; the body's result is passed through without a check, and
        // null is given for the third output argument.
        if (result.body() != null) {
            getViewState().onManageDevicesSuccess(new GenericOutput(result.body().getError(), result.body().getStatus(), null, result.body().getHeaders(), result.body().getResult()));
        } else {
            getViewState().onManageDevicesSuccess(null);
        }
    }

}
