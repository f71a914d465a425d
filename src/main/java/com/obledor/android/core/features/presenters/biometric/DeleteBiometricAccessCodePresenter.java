/*
 * Sends a request to delete a biometric access code and passes the outcome to the view.
 * deleteBiometricAccessCode checks the input, records its component tag and hands the input to a
 * new DeleteBiometricAccessModel, with this presenter as the callback. The model answers through
 * onDeleteBiometricAccessFailed or onDeleteBiometricAccessSuccess. Loading is shown and hidden
 * only when BaseModel has no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.biometric;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.DeleteBiometricAccessModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class DeleteBiometricAccessCodePresenter extends BasePresenter<DeleteBiometricAccessCodeView> implements DeleteBiometricAccessModel.DeleteBiometricAccessCallback {

    /**
     * Set by each request and read by both callbacks, so they check pending tasks for the tag of
     * the latest request.
     */
    private Integer componentTag;
    private static final String TAG = DeleteBiometricAccessCodePresenter.class.getSimpleName();

    /**
     * Null input is reported as a failure with error code "5". No model is created and loading is
     * not shown.
     */
    public void deleteBiometricAccessCode(DeleteBiometricAccessCodeInput deleteBiometricAccessCodeInput) {
        if (deleteBiometricAccessCodeInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onDeleteBiometricAccessFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    errorObj
            );
            return;
        }
        this.componentTag = deleteBiometricAccessCodeInput.getComponentTag();
        DeleteBiometricAccessModel deleteBiometricAccessModel = new DeleteBiometricAccessModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        deleteBiometricAccessModel.deleteBiometricAccessCode(false, null, deleteBiometricAccessCodeInput);
    }

    @Override
    public void onDeleteBiometricAccessFailed(String msg, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDeleteBiometricAccessFailed(msg, errorObj);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // Retrofit's body() is null for an unsuccessful HTTP status, so the view can receive null
        // from either branch.
        if (response != null) {
            getViewState().onDeleteBiometricAccessSuccess(response.body());
        } else {
            getViewState().onDeleteBiometricAccessSuccess(null);
        }
    }
}
