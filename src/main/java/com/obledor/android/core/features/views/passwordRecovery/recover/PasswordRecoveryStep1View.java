/*
 * Declares the callbacks the first recovery step reports to its screen: the outcome of loading
 * identity keys, the outcome of validating the user, and a failure that carries a list of
 * permissions.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import java.util.List;

public interface PasswordRecoveryStep1View extends BaseView {

    void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj);

    void onGetIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys);

    void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj);

    void onValidateRecoverUserSuccess(ResponseValidateRecoverUser responseValidateRecoverUser);

    /**
     * Unlike the other failure callbacks here, this one also receives a list of permission strings
     * next to the message and error object.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> permissions);

}
