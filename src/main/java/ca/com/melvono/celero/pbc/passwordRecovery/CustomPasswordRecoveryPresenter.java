/*
 * Drives the recovery screen. Each request method shows loading and starts a fresh
 * CustomPasswordRecoveryModel with this presenter as its listener. Each callback then hides
 * loading before forwarding the outcome to the view state. Calls go through getViewState(), so one
 * made while the screen is detached can still reach it when it attaches again.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class CustomPasswordRecoveryPresenter extends BasePresenter<CustomPasswordRecoveryView> implements CustomPasswordRecoveryModel.CustomPasswordRecoveryResponseInterface, CustomPasswordRecoveryModel.CustomLoginRecoveryResponseInterface {

    @Override
    public void onLoginRecoveryFail(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onLoginRecoveryFailed(errorMessage, errorObj);
    }

    @Override
    public void onLoginRecoverySuccess(ResponseObjectResultDefault validateEmailRecoverTokenResponse) {
        // Loading is hidden first on every callback path, success or failure, so the indicator
        // shown by the request methods is always cleared.
        getViewState().hideLoading();
        // A successful request can still carry a rejected token. When the body's result flag is
        // false, the view is told the code was wrong rather than that recovery succeeded.
        if (validateEmailRecoverTokenResponse.getResult().isSuccess()) {
            getViewState().onLoginRecoverySuccess(validateEmailRecoverTokenResponse);
        } else {
            getViewState().onLoginRecoveryWrongOTP();
        }
    }

    @Override
    public void onSendEmailTokenFail(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onEmailTokenSendFailed(errorMessage, errorObj);
    }

    @Override
    public void onSendEmailTokenSuccess() {
        getViewState().hideLoading();
        getViewState().onEmailTokenSendSuccess();
    }

    void sendRecoverEmail(SendEmailTokenRequest sendEmailTokenRequest) {
        // Shown before the request starts; the matching hide comes from whichever callback the
        // model invokes.
        getViewState().showLoading();
        // A new model per call, so nothing is held between requests.
        CustomPasswordRecoveryModel passwordRecoveryModel = new CustomPasswordRecoveryModel();
        passwordRecoveryModel.sendEmailToken(sendEmailTokenRequest, this);
    }

    void doCustomLoginRecoverPassword(ValidateEmailRecoverTokenRequest validateEmailRecoverTokenRequest) {
        getViewState().showLoading();
        CustomPasswordRecoveryModel passwordRecoveryModel = new CustomPasswordRecoveryModel();
        passwordRecoveryModel.doCustomLoginRecoverPassword(validateEmailRecoverTokenRequest, this);
    }
}
