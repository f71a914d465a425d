/*
 * Sends a security-question answer for validation once a permission check allows it.
 * checkValidateSecurityQuestion stores the tag, builds a permission listener, creates the
 * LoginModel and shows loading before starting the check. The listener either sends the validation
 * request or reports a permission problem with error code "13". The model callbacks hide loading
 * and forward the result to the view.
 */
package com.obledor.android.core.features.presenters.login;

import android.Manifest;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.ValidateSecurityQuestionView;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import retrofit2.Response;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class ValidateSecurityQuestionPresenter extends BasePresenter<ValidateSecurityQuestionView> implements LoginModel.ValidateSecurityQuestionListener {
    private static final String TAG = ValidateSecurityQuestionPresenter.class.getSimpleName();
    /**
     * Assigned before checkPermissions is called, because onPermissionsValid reads this field. If
     * the listener fired during the check and the field were still unset, the call would fail with
     * a null dereference.
     */
    private LoginModel loginModel;

    private Integer componentTag;

    public void checkValidateSecurityQuestion(ValidateSecurityQuestionInput validateSecurityQuestionInput){
        if(validateSecurityQuestionInput == null){
            // Null input is reported as error code "5" without showing loading or checking
            // permissions.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCheckValidateSecurityQuestionFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = validateSecurityQuestionInput.getComponentTag();


        // The anonymous listener captures the method's input, so the request sent on success
        // always uses the input of the call that built it.
        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> permissionsFromJSON) {
                // The denied permission string serves as the error message.
                ErrorObj errorObj = new ErrorObj("13", null, permission, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onMandatoryPermissionsFailed(permission, errorObj, permissionsFromJSON);
            }

            @Override
            public void onPermissionsValid() {
                // Loading stays visible here. It is hidden by the model's success or failure
                // callback.
                loginModel.validateSecurityQuestion(false, null, validateSecurityQuestionInput);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> permissionsFromJSON) {
                // When the user revokes a mandatory permission, the result goes to a separate view
                // method from the plain denial, although it uses the same code "13".
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().userInvalidateMandatoryPermission(message, errorObj, permissionsFromJSON);
            }
        };

        loginModel = new LoginModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Coarse and fine location are passed as optional permissions. The listener set here
        // receives whichever outcome the check produces.
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();

    }

    @Override
    public void onCheckValidateSecurityQuestionFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onCheckValidateSecurityQuestionFailed(errorMessage, errorObj);
    }

    @Override
    public void onCheckValidateSecurityQuestionSuccess(Response<ResponseGenericConfirmation> validateSecurityQuestionResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response gives the view a null body rather than an error.
        if(validateSecurityQuestionResponse != null){
            getViewState().onCheckValidateSecurityQuestionSuccess(validateSecurityQuestionResponse.body());
        }else{
            getViewState().onCheckValidateSecurityQuestionSuccess(null);
        }
    }
}
