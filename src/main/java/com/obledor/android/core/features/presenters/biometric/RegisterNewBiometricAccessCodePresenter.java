/*
 * Sends a request to register a new biometric access code and passes the result to the view.
 * registerNewBiometricAccessCode checks the input, keeps its component tag and passes the input to
 * a new RegisterBiometricAccessModel, with this presenter as the callback. The model replies
 * through onRegisterNewBiometricAccessFailed or onRegisterNewBiometricAccessSuccess. Both replies
 * hide loading only when BaseModel reports no pending tasks for the kept tag.
 */
package com.obledor.android.core.features.presenters.biometric;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.RegisterBiometricAccessModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class RegisterNewBiometricAccessCodePresenter extends BasePresenter<RegisterNewBiometricAccessCodeView> implements RegisterBiometricAccessModel.RegisterBiometricAccessCallback {

    /**
     * Written by each request before the model is called. The callbacks use it to decide whether
     * loading can be hidden.
     */
    private Integer componentTag;
    private static final String TAG = RegisterNewBiometricAccessCodePresenter.class.getSimpleName();

    @Override
    public void onRegisterNewBiometricAccessFailed(String msg, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onRegisterNewBiometricAccessFailed(msg, errorObj);
    }

    @Override
    public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onRegisterNewBiometricAccessSuccess(response.body());
        } else {
            getViewState().onRegisterNewBiometricAccessSuccess(null);
        }
    }

    /**
     * Null input is answered at once through onRegisterNewBiometricAccessFailed with error code
     * "5", before any tag is stored or model created.
     */
    public void registerNewBiometricAccessCode(RegisterNewBiometricAccessCodeInput registerNewBiometricAccessCodeInput) {
        if (registerNewBiometricAccessCodeInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onRegisterNewBiometricAccessFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    errorObj
            );
            return;
        }
        this.componentTag = registerNewBiometricAccessCodeInput.getComponentTag();
        RegisterBiometricAccessModel registerBiometricAccessModel = new RegisterBiometricAccessModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        registerBiometricAccessModel.registerBiometricAccessCode(false, null, registerNewBiometricAccessCodeInput);
    }
}
