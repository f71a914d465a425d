/*
 * Screen contract for password recovery, covering the outcomes of sending the reset email token
 * and of validating it. A wrong code is reported separately from a failed request, and the loading
 * calls the presenter uses come from BaseView.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface CustomPasswordRecoveryView extends BaseView {

    void onEmailTokenSendSuccess();

    void onEmailTokenSendFailed(String errorMessage, ErrorObj errorObj);

    void onLoginRecoverySuccess(ResponseObjectResultDefault validateEmailRecoverTokenResponse);

    void onLoginRecoveryFailed(String errorMessage, ErrorObj errorObj);

    void onLoginRecoveryWrongOTP();
}
