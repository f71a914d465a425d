/*
 * Screen contract for core initialisation: four boolean reports on install source, app signature,
 * debuggable build and emulator, an init result, and mandatory-permission outcomes.
 */
package com.obledor.android.core.features.views.core;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

public interface CoreView extends BaseView {

    void appPackageInstallerState(boolean isFromValidStore);

    void appSignatureState(boolean appSignatureState);

    void debuggableState(boolean isDebuggable);

    void emulatorDetectionState(boolean isEmulator);

    void initCoreFailed(String errorMessage, ErrorObj errorObj);

    void initCoreSuccess();

    /**
     * Both permission callbacks carry the denied permissions as a List<String>; this one reports a
     * failed permission check.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedMandatoryPermissions);

}
