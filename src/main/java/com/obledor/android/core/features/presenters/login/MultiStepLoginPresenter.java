/*
 * Runs a multi-step login: doLoginMultiStep stores the view, username and credentials, builds a
 * LoginModel bound to this presenter and the component tag, then starts a permission check with
 * coarse and fine location passed as optional permissions. Only when permissions are valid does it
 * check the input locally and call loginModel.login; local input errors go through onLoginFailed
 * just like server failures. On success it copies user profiles, user type flags and menus from
 * the login result into the SessionInformation singleton before giving the body to the view.
 * Results go to the view passed in, except the user-invalidated-permission case, which uses the
 * Moxy view state.
 */
package com.obledor.android.core.features.presenters.login;

import android.Manifest;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.MultiStepLoginView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class MultiStepLoginPresenter extends BasePresenter<MultiStepLoginView> implements LoginModel.LoginListener {
    /**
     * These codes serve as both message and code for local input errors, which carry
     * INVALID_DATA_ERROR_TYPE as their type, while the other errors built here leave the type
     * null.
     */
    public static final String ERROR_EMPTY_CREDENTIAL_TYPE = "errorEmptyCredentialType";
    public static final String ERROR_EMPTY_USERNAME = "errorEmptyUserName";
    public static final String ERROR_EMPTY_PASSWORD = "errorEmptyPassword";
    public static final String INVALID_DATA_ERROR_TYPE = "INVALID_DATA";
    private static final String TAG = MultiStepLoginPresenter.class.getSimpleName();
    private List<AuthCredential> authCredentials;
    /**
     * View given to the latest doLoginMultiStep call; login results are sent to it directly
     * instead of through getViewState.
     */
    private MultiStepLoginView multiStepLoginView;
    private LoginModel loginModel;
    private Integer componentTag;
    private String username;

    /**
     * loginData must not be null, since its component tag is read straight away.
     */
    public void doLoginMultiStep(final MultiStepLoginView multiStepLoginView, final LoginPresenterInput loginData) {
        this.multiStepLoginView = multiStepLoginView;

        componentTag = loginData.getComponentTag();

        username = loginData.getUsername();
        authCredentials = loginData.getAuthCredentials();

        // Built before the permission check starts, so the listener below can call login on it
        // once permissions are valid.
        loginModel = new LoginModel(this, null, null, componentTag);

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {

            @Override
            public void onPermissionsValid() {
                // Checks run in order and stop at the first failure: empty username, then for each
                // credential a missing type id, then an empty password on a password-type
                // credential. For example, a valid username with credentials [type null,
                // password-type with ""] reports only ERROR_EMPTY_CREDENTIAL_TYPE.
                if (TextUtils.isEmpty(username)) {
                    onLoginFailed(ERROR_EMPTY_USERNAME, new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                    return;//Don't do web service call
                }

                // A null or empty credential list skips the credential checks and goes straight to
                // login.
                if (authCredentials != null && authCredentials.size() > 0) {

                    for (AuthCredential authCredential : authCredentials) {
                        if (authCredential.getAccessCodeTypeId() == null) {
                            onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE, new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }

                        // intValue unboxes the id that was checked for null just above; only
                        // password-type credentials need a non-empty password.
                        if (CredentialType.PASSWORD.equals(authCredential.getAccessCodeTypeId().intValue())) {
                            if (TextUtils.isEmpty(authCredential.getPassword())) {
                                onLoginFailed(ERROR_EMPTY_PASSWORD, new ErrorObj(ERROR_EMPTY_PASSWORD, null, ERROR_EMPTY_PASSWORD, INVALID_DATA_ERROR_TYPE, true));
                                return;
                            }
                        }
                    }

                }

                loginModel.login(null, loginData);
            }

            @Override
            public void onMandatoryPermissionDenied(String errorMessage, List<String> deniedPermissionsList) {
                // A denied mandatory permission ends the attempt without a server call; the same
                // code "13" is used in the case below.
                ErrorObj error = new ErrorObj("13", null, errorMessage, null, false);
                multiStepLoginView.onMandatoryPermissionsFailed(errorMessage, error, deniedPermissionsList);
            }

            @Override
            public void userInvalidateMandatoryPermission(String errorMessage, List<String> deniedPermissionsList) {
                ErrorObj error = new ErrorObj("13", null, errorMessage, null, false);
                // This case alone goes through the Moxy view state rather than the stored view.
                getViewState().userInvalidateMandatoryPermission(errorMessage, error, deniedPermissionsList);
            }
        };

        // The listener is attached before checkPermissions runs, so the check's outcome reaches
        // the callbacks above.
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj error) {
        // Also reached by local input errors, where no request was made.
        if (!BaseModel.existPendingTasks(componentTag))
            multiStepLoginView.hideLoading();

        multiStepLoginView.onLoginFailed(errorMessage, error);
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> loginResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            multiStepLoginView.hideLoading();

        if (loginResponse != null && loginResponse.body() != null) {

            if (loginResponse.body().getStatus() != null && loginResponse.body().getResult() != null) {
                // Session data is stored only when the status is exactly "Ok" and a result exists;
                // otherwise the body still goes to the view unchanged.
                if (loginResponse.body().getStatus().equals("Ok")) {
                    if (loginResponse.body().getResult().getUserProfiles() != null) {
                        // The profiles are copied into a new ArrayList before being stored in the
                        // session.
                        SessionInformation.getSingleton().setUserProfiles(new ArrayList<>(loginResponse.body().getResult().getUserProfiles()));
                        // More than one profile clears the single-profile flag and exactly one
                        // sets it; an empty list leaves the earlier flag as it was.
                        if (loginResponse.body().getResult().getUserProfiles().size() > 1) {
                            SessionInformation.getSingleton().setSingleProfile(false);
                        } else if (loginResponse.body().getResult().getUserProfiles().size() == 1) {
                            SessionInformation.getSingleton().setSingleProfile(true);
                        }
                    }

                    // The corporate flag and the alias type are each set only when present, so a
                    // missing value keeps what the session already held.
                    if (loginResponse.body().getResult().getUserType() != null) {
                        if (loginResponse.body().getResult().getUserType().getCorporate() != null) {
                            SessionInformation.getSingleton().setIsCorporate(loginResponse.body().getResult().getUserType().getCorporate());
                        }
                        if (loginResponse.body().getResult().getUserType().getAliasType() != null) {
                            SessionInformation.getSingleton().setAliasType(loginResponse.body().getResult().getUserType().getAliasType());
                        }
                    }

                    // A null or empty menu list keeps whatever menus the session already held.
                    if (loginResponse.body().getResult().getMenus() != null && loginResponse.body().getResult().getMenus().size() != 0) {
                        SessionInformation.getSingleton().setMenus(new ArrayList<>(loginResponse.body().getResult().getMenus()));
                    }
                }
            }
            multiStepLoginView.onLoginSuccess(loginResponse.body());
        } else {
            //If the login response was not a failure but the response body was null
            ErrorObj error = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            // The message is read back from the error object, so the view gets the generic server
            // error text in both arguments.
            multiStepLoginView.onLoginFailed(error.getMessage(), error);
        }
    }
}
