/*
 * Runs the password recovery flow: a recovery request through LoginModel, then loading identity
 * keys, validating the user and the security answers, and sending a recovery token through
 * PasswordRecoveryModel. Every public method checks its input and reports invalid input to the
 * view without making a request; otherwise it stores the component tag, shows loading and calls a
 * model. The recovery request and user validation first run a permission check and start the
 * request only when permissions are valid. Results come back through the listener overrides, which
 * hide loading when BaseModel reports no pending task for the stored tag and forward to
 * PasswordRecoveryView.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.passwordRecovery.PasswordRecoveryModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class PasswordRecoveryPresenter extends BasePresenter<PasswordRecoveryView> implements PasswordRecoveryModel.IdentityKeysListener, PasswordRecoveryModel.ValidateRecoverUserListener, PasswordRecoveryModel.ValidateRecoverQuestionsListener, PasswordRecoveryModel.SendRecoverTokenListener, LoginModel.PasswordRecoveryListener {
    private static final String TAG = PasswordRecoveryPresenter.class.getSimpleName();

    /**
     * Recreated by every doLoginRecoverPassword call, with this presenter as its password recovery
     * listener.
     */
    private LoginModel loginModel;
    /**
     * Created lazily by getPasswordRecoveryModel; reach it through that method, since the field
     * stays null until first use.
     */
    private PasswordRecoveryModel passwordRecoveryModel;
    /**
     * Overwritten by each public call and read by every callback and by the permission listeners.
     */
    private Integer componentTag;

    /**
     * Username and auth credentials must both be present; any missing piece ends in
     * onRecoverPasswordFailed with code "5" and no request.
     */
    public void doLoginRecoverPassword(PasswordRecoveryPresenterInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnDoLoginRecoverPassword();
            return;
        }

        if (input.getUsername() == null) {
            invalidPresenterInputErrorOnDoLoginRecoverPassword();
            return;
        }

        if (input.getAuthCredentials() == null) {
            invalidPresenterInputErrorOnDoLoginRecoverPassword();
            return;
        }


        // Stored before the permission check, so the listener's loading check uses this call's tag
        // unless another call overwrites it first.
        componentTag = input.getComponentTag();

        loginModel = new LoginModel(this);

        // Captured by the anonymous listener below, which hands it to requestPasswordRecovery.
        final PasswordRecoveryPresenterInput passwordRecoveryPresenterInput = input;

        // The permission outcome decides the next step: valid permissions start the recovery
        // request, while either denial reports code "13" to the view together with the list of
        // mandatory permissions.
        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                loginModel.requestPasswordRecovery(null, passwordRecoveryPresenterInput);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> mandatoryPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, mandatoryPermissions);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> mandatoryPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                // Hides loading, subject to the pending-task check, before forwarding the message
                // and the mandatory list.
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, errorObj, mandatoryPermissions);
            }
        };

        // Loading is shown before the permission check, so it covers both the check and the
        // request the check may start.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Only the two location permissions are declared optional in this chain; the mandatory
        // permissions named in the denial callbacks are not set here.
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();

    }

    /**
     * Binds this presenter to all four listener slots, so identity key, user validation, question
     * validation and token callbacks all land in this class.
     */
    private PasswordRecoveryModel getPasswordRecoveryModel() {
        if (passwordRecoveryModel == null) {
            passwordRecoveryModel = new PasswordRecoveryModel(this, this, this, this);
        }
        return passwordRecoveryModel;
    }


    /**
     * Null input is answered through onGetIdentityKeysFailed with code "5"; otherwise the request
     * goes out with no headers map.
     */
    public void getIdentityKeys(BaseInput input) {
        if (input == null) {
            final String invalidPresenterInput = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, invalidPresenterInput, null, false);
            getViewState().onGetIdentityKeysFailed(invalidPresenterInput, errorObj);
            return;
        }


        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getPasswordRecoveryModel().getIdentityKeys(false, null, input);

    }

    /**
     * Requires security answers; a null input or null answers yields
     * onValidateRecoverQuestionsFailed through the helper below.
     */
    public void validateRecoverQuestions(final PasswordRecoveryValidateRecoverQuestionsInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnValidateRecoverQuestions();
            return;
        }

        if (input.getSecurityAnswers() == null) {
            invalidPresenterInputErrorOnValidateRecoverQuestions();
            return;
        }

        componentTag = input.getComponentTag();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The request carries the input's username in an "ITSAPP-USER" header, built with an
        // anonymous HashMap subclass whose initializer reads input.
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("ITSAPP-USER", input.getUsername());
            }
        };
        getPasswordRecoveryModel().validateRecoverQuestions(false, headers, input);

    }

    /**
     * Needs a username and a recover data item; any null sends onValidateRecoverUserFailed through
     * the helper, before any permission check or loading.
     */
    public void validateRecoverUser(final PasswordRecoveryValidateRecoverUserInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnValidateRecoverUser();
            return;
        }

        if (input.getUsername() == null) {
            invalidPresenterInputErrorOnValidateRecoverUser();
            return;
        }

        if (input.getRecoverDataItem() == null) {
            invalidPresenterInputErrorOnValidateRecoverUser();
            return;
        }
        componentTag = input.getComponentTag();

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {

                // The header is built inside onPermissionsValid, so nothing is sent unless the
                // permission check passes.
                HashMap<String, String> headers = new HashMap<String, String>() {
                    {
                        put("ITSAPP-USER", input.getUsername());
                    }
                };
                getPasswordRecoveryModel().validateRecoverUser(false, headers, input);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> mandatoryPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, mandatoryPermissions);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> mandatoryPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, errorObj, mandatoryPermissions);
            }
        };

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    /**
     * Sends the recovery token request with no headers; a null input fails through
     * onGetSendRecoverTokenFailed with code "5".
     */
    public void sendRecoverSms(BaseInput input) {
        if (input == null) {
            final String invalidPresenterInput = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, invalidPresenterInput, null, false);
            getViewState().onGetSendRecoverTokenFailed(invalidPresenterInput, errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getPasswordRecoveryModel().sendRecoverToken(false, null, input);

    }

    /**
     * Failure callbacks follow one pattern: hide loading if nothing is pending for componentTag,
     * then pass the message and ErrorObj to the matching view method.
     */
    @Override
    public void onGetIdentityKeysFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetIdentityKeysFailed(userMessage, errorObj);
    }

    /**
     * Only the response body is handed to the view.
     */
    @Override
    public void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetIdentityKeysSuccess(result.body());
    }

    @Override
    public void onGetSendRecoverTokenFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSendRecoverTokenFailed(userMessage, errorObj);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(Response<ResponseGenericConfirmation> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSendRecoverTokenSuccess(result.body());
    }

    @Override
    public void onRequestPasswordRecoveryFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Failures of the LoginModel request reach the view through onRecoverPasswordFailed.
        getViewState().onRecoverPasswordFailed(userMessage, errorObj);
    }

    @Override
    public void onRequestPasswordRecoverySuccess(Response<ResponsePasswordRecovery> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The body is wrapped in a PasswordRecoveryOutput; a null response reaches the view as
        // null rather than as an empty output.
        if (result != null) {
            getViewState().onRecoverPasswordSuccess(new PasswordRecoveryOutput(result.body()));
        } else {
            getViewState().onRecoverPasswordSuccess(null);
        }
    }

    @Override
    public void onValidateRecoverQuestionsFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverQuestionsFailed(userMessage, errorObj);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // HTTP success alone is not enough: the body must exist and its result flag must be true.
        // For example, a body whose result is false becomes onValidateRecoverQuestionsFailed with
        // the generic server error text and code "8".
        final String invalidPresenterInput = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message);
        ErrorObj errorObj = new ErrorObj("8", null, invalidPresenterInput, null, false);

        if (result.body() != null && result.body().getResult()) {
            getViewState().onValidateRecoverQuestionsSuccess(result.body().getResult());
        } else {
            // The message handed to the view is read back from the ErrorObj just built.
            getViewState().onValidateRecoverQuestionsFailed(errorObj.getMessage(), errorObj);
        }

    }


    @Override
    public void onValidateRecoverUserFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverUserFailed(userMessage, errorObj);
    }

    @Override
    public void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverUserSuccess(result.body());
    }

    /**
     * Sends the invalid-input text both as the user message and inside a code "5" ErrorObj to
     * onRecoverPasswordFailed.
     */
    private void invalidPresenterInputErrorOnDoLoginRecoverPassword() {
        final String invalidPresenterInput = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
        ErrorObj errorObj = new ErrorObj("5", null, invalidPresenterInput, null, false);
        getViewState().onRecoverPasswordFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Here the user sees the generic server error text, while the ErrorObj keeps the invalid-input
     * text with code "5".
     */
    private void invalidPresenterInputErrorOnValidateRecoverQuestions() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onValidateRecoverQuestionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Same split between view message and ErrorObj text as above, reported through
     * onValidateRecoverUserFailed.
     */
    private void invalidPresenterInputErrorOnValidateRecoverUser() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onValidateRecoverUserFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }


}
