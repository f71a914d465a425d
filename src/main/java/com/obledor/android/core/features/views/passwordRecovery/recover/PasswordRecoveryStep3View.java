/*
 * Declares the callbacks a third recovery step reports: sending a recovery token, recovering the
 * password and logging in. Each comes as a failure with message and error object or a success with
 * its own result type.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;

public interface PasswordRecoveryStep3View extends BaseView {

    void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj);

    void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation responseGenericConfirmation);

    void onLoginFailed(String errorMessage, ErrorObj errorObj);

    void onLoginSuccess(ResponseLogin responseLogin);

    void onRecoverPasswordFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success here receives a PasswordRecoveryOutput rather than a network response type.
     */
    void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput);

}
