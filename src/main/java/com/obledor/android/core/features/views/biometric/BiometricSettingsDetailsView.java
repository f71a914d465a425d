/*
 * Screen contract for changing one biometric setting: the status change reports failure or a
 * ChangeBiometricStatusOutput, and the permission check reports failure or the CredentialType it
 * succeeded for.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;

import java.util.List;

public interface BiometricSettingsDetailsView extends BaseView {

    void onChangeBiometricStatusFailed(String message, ErrorObj errorObj);

    void onChangeBiometricStatusSuccess(ChangeBiometricStatusOutput output);

    /**
     * CoreView declares a method with this same signature and names its List<String> parameter
     * deniedPermissions.
     */
    void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> list);

    void onMandatoryPermissionsSuccess(CredentialType credentialType);

    void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> list);

}
