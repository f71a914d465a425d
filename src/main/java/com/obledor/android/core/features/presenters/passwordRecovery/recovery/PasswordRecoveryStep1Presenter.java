/*
 * Runs the first step of password recovery. It fetches identity keys for the screen and checks a
 * user's alias plus one recovery item against the server, passing each outcome to the view. The
 * caller calls getIdentityKeys or validateRecoverUser, and the RecoverUserModel reports back
 * through the listener callbacks this class implements. Both flows share one lazily created model
 * and the last componentTag passed in, which decides whether the loading indicator is shown or
 * hidden. Validation goes out only after the permission check reports the permissions valid.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.passwordRecovery.RecoverUserModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep1View;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class PasswordRecoveryStep1Presenter extends BasePresenter<PasswordRecoveryStep1View>
        implements RecoverUserModel.IdentityKeysListener, RecoverUserModel.RecoverUserListener {

    private static final String TAG = PasswordRecoveryStep1Presenter.class.getSimpleName();

    /**
     * Created on first use by either public method and then reused. This presenter is passed twice
     * because it serves as both the identity-keys listener and the recover-user listener.
     */
    private RecoverUserModel passwordRecoveryStep1Model;
    /**
     * Holds the tag from the most recent call. Every callback reads it to ask BaseModel about
     * pending tasks, so a newer call replaces the tag that an older request's callback will use.
     */
    private Integer componentTag;

    /**
     * Starts the identity-keys request. Its result arrives later in onGetIdentityKeysFailed or
     * onGetIdentityKeysSuccess.
     */
    public void getIdentityKeys(Integer componentTag) {
        this.componentTag = componentTag;
        if (passwordRecoveryStep1Model == null)
            passwordRecoveryStep1Model = new RecoverUserModel(this, this);

        // The indicator is shown only when BaseModel reports no pending task for this tag. The
        // callbacks hide it under the same test.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        passwordRecoveryStep1Model.getIdentityKeys(componentTag, false, null);
    }

    @Override
    public void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetIdentityKeysFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> identityKeysResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null Response still reaches the view, as a null body, so the view always hears back on
        // this path.
        if (identityKeysResponse != null)
            getViewState().onGetIdentityKeysSuccess(identityKeysResponse.body());
        else
            getViewState().onGetIdentityKeysSuccess(null);
    }

    @Override
    public void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onValidateRecoverUserFailed(errorMessage, errorObj);
    }

    @Override
    public void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> validateRecoverUserResult) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Passes the parsed body straight to the view.
        getViewState().onValidateRecoverUserSuccess(validateRecoverUserResult.body());
    }

    public void validateRecoverUser(final Integer componentTag, final String alias,
                                    final RecoverDataItem recoverData) {

        this.componentTag = componentTag;

        // The validation request is built inside this listener, so nothing goes to the server
        // until the permission check calls onPermissionsValid.
        ValidatePermissions.ValidatePermissionsListener validatePermissionListener = new ValidatePermissions.ValidatePermissionsListener() {

            @Override
            public void onPermissionsValid() {

                // An anonymous HashMap subclass with an instance initializer, holding one entry:
                // the alias under the header name used by this request.
                HashMap<String, String> headers = new HashMap<String, String>() {{
                    put("ITSAPP-USER", alias);
                }};

                // The request takes a list of items, so the single item from the caller is wrapped
                // in a new list under the same alias.
                RecoverData recoverDataToSend = new RecoverData(alias, new ArrayList<>());
                recoverDataToSend.getItems().add(recoverData);
                passwordRecoveryStep1Model.validateRecoverUser(recoverDataToSend, componentTag, false, headers);
            }

            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> shouldRequestPermissions) {
                // Reports the denied permission to the view in an ErrorObj carrying the permission
                // name, along with the permissions that may still be requested.
                ErrorObj errorObj = new ErrorObj("13", null, permission, null, false);
                getViewState().onMandatoryPermissionsFailed(permission, errorObj, shouldRequestPermissions);
            }

            @Override
            public void userInvalidateMandatoryPermission(String permission, List<String> shouldRequestPermissions) {
                // The user turned down a mandatory permission, so the loading shown before the
                // check is hidden again, under the same pending-task test.
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().hideLoading();
            }
        };

        // The model must exist before checkPermissions runs, because onPermissionsValid
        // dereferences this field.
        if (passwordRecoveryStep1Model == null)
            passwordRecoveryStep1Model = new RecoverUserModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Location permissions are passed as optional. The listener above decides what happens for
        // each outcome of the check.
        getValidatePermissions()
                .setListener(validatePermissionListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }
}
