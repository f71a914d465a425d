/*
 * Runs the final step of password recovery. It can ask the server to send a recovery token, and it
 * can submit the recovery request itself after a permission check. doLoginRecoverPassword builds a
 * LoginModel bound to this presenter's password-recovery listener and calls it once the
 * permissions are valid. sendRecoverSms goes through a fresh RecoverTokenModel instead. Each
 * model's outcome comes back through the matching callback here, which hides the loading indicator
 * under the last stored componentTag and then forwards the result to the view.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.models.passwordRecovery.RecoverTokenModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep3View;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class PasswordRecoveryStep3Presenter extends BasePresenter<PasswordRecoveryStep3View>
        implements RecoverTokenModel.RecoverTokenListener, LoginModel.LoginListener, LoginModel.PasswordRecoveryListener {

    private static final String TAG = PasswordRecoveryStep3Presenter.class.getSimpleName();

    /**
     * Overwritten by both public methods. The callbacks read whichever tag was stored last.
     */
    private Integer componentTag;
    /**
     * Rebuilt on every doLoginRecoverPassword call. The permission listener reads it later, so it
     * must be set before checkPermissions runs.
     */
    private LoginModel loginModel;

    /**
     * Builds a new one-entry map, key "1" and value "Answers", on every call, so callers can
     * modify the result freely.
     */
    private static HashMap<String, String> getRegistrationHashMap() {
        HashMap<String, String> registrationHashMap = new HashMap<>();
        registrationHashMap.put("1", "Answers");
        return registrationHashMap;
    }

    /**
     * The component tag comes from the input object. The same input is handed unchanged to
     * requestPasswordRecovery.
     */
    public void doLoginRecoverPassword(final PasswordRecoveryPresenterInput passwordRecoveryPresenterInput) {
        this.componentTag = passwordRecoveryPresenterInput.getComponentTag();
        // The cast chooses the PasswordRecoveryListener view of this presenter, which also
        // implements LoginListener, so that recovery results arrive in the
        // onRequestPasswordRecovery callbacks.
        loginModel = new LoginModel((LoginModel.PasswordRecoveryListener) this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        ValidatePermissions.ValidatePermissionsListener validatePermissionListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // Runs only after a successful permission check, passing a null first argument
                // together with the caller's input.
                loginModel.requestPasswordRecovery(null, passwordRecoveryPresenterInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> shouldRequestPermissions) {
                // On a denied or invalidated mandatory permission, nothing is sent and only the
                // loading indicator is dealt with.
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().hideLoading();
            }

            @Override
            public void userInvalidateMandatoryPermission(String permission, List<String> isMandatoryTag) {
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().hideLoading();
            }
        };

        getValidatePermissions()
                .setListener(validatePermissionListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Exposes the static map builder to callers.
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        return PasswordRecoveryStep3Presenter.getRegistrationHashMap();
    }

    @Override
    public void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetSendRecoverTokenFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(Response<ResponseGenericConfirmation> responseSendRecoverToken) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null Response is forwarded as a null body, so the view hears back even then.
        if (responseSendRecoverToken != null)
            getViewState().onGetSendRecoverTokenSuccess(responseSendRecoverToken.body());
        else
            getViewState().onGetSendRecoverTokenSuccess(null);
    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onLoginFailed(errorMessage, errorObj);
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> responseLogin) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Same null handling as the other success callbacks: the body when a response exists,
        // otherwise null.
        if (responseLogin != null)
            getViewState().onLoginSuccess(responseLogin.body());
        else
            getViewState().onLoginSuccess(null);
    }

    @Override
    public void onRequestPasswordRecoveryFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // The failure is forwarded under the view's recover-password name, not the
        // request-password-recovery name.
        getViewState().onRecoverPasswordFailed(errorMessage, errorObj);
    }

    @Override
    public void onRequestPasswordRecoverySuccess(Response<ResponsePasswordRecovery> createPasswordResult) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // The response body is wrapped in a PasswordRecoveryOutput before it reaches the view. A
        // null Response gives a null output.
        if (createPasswordResult != null)
            getViewState().onRecoverPasswordSuccess(new PasswordRecoveryOutput(createPasswordResult.body()));
        else
            getViewState().onRecoverPasswordSuccess(null);
    }

    /**
     * Builds a new RecoverTokenModel on every call. The result comes back through
     * onGetSendRecoverToken callbacks.
     */
    public void sendRecoverSms(Integer componentTag) {
        this.componentTag = componentTag;
        RecoverTokenModel recoverTokenModel = new RecoverTokenModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        recoverTokenModel.sendRecoverToken(componentTag, false, null);
    }
}
