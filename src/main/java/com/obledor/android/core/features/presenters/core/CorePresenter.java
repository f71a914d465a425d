/*
 * Runs core startup: initCore stores the component tag, clears the network cache and starts a
 * permission check whose listener drives the rest. When permissions are valid it initializes
 * device setup, may send a multiple-log request, runs each device check that SessionInformation
 * enables and reports its result to the view, and ends with initCoreSuccess. If a mandatory
 * permission is denied, the view instead gets an error with code "13" and initCoreSuccess is not
 * called from that path.
 */
package com.obledor.android.core.features.presenters.core;

import com.obledor.android.core.features.models.legacyupdate.DeviceSetupModel;
import com.obledor.android.core.features.models.logger.LogReportModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.core.CoreView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.AppSignatureUtils;
import com.obledor.android.core.utils.CheckPackageInstaller;
import com.obledor.android.core.utils.DebuggableUtils;
import com.obledor.android.core.utils.EmulatorDetection;

import retrofit2.Response;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class CorePresenter extends BasePresenter<CoreView> {

    /**
     * Read later inside the permission listener to build the log request's BaseInput.
     */
    private Integer componentTag;

    public void initCore(Integer componentTag, List<ExtendedPropertie> extendedProperties) {
        this.componentTag = componentTag;
        // The cache is cleared before the permission check starts, so this happens whether or not
        // permissions pass.
        NetworkService.cleanCache();
        validatePermissions();
    }

    private void validatePermissions() {
        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                new DeviceSetupModel().initialize();
                // Both outcomes of the log send go to empty callbacks, so its result never affects
                // the startup steps that follow.
                if (SessionInformation.getSingleton().isSendLogsToMonitoring()){
                    BaseInput baseInput = new BaseInput(componentTag, null , null);
                    new LogReportModel(new LogReportModel.LogMultipleRequestsListener() {
                        @Override
                        public void onSendLogMultipleRequestsFailed(String errorMessage, ErrorObj errorObj) {

                        }

                        @Override
                        public void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> response) {

                        }
                    }).sendLogMultipleRequests(false, null, baseInput);
                }
                // Each check runs only if its SessionInformation flag is set; disabled checks send
                // nothing to the view, and initCoreSuccess is called whatever the checks return.
                if (SessionInformation.getSingleton().isShouldCheckDebuggable())
                    getViewState().debuggableState(DebuggableUtils.checkDebuggable());
                if (SessionInformation.getSingleton().isShouldCheckEmulatorDetection())
                    getViewState().emulatorDetectionState(new EmulatorDetection().isEmulator());
                if (SessionInformation.getSingleton().isShouldCheckPackageInstaller())
                    getViewState().appPackageInstallerState(new CheckPackageInstaller().verifyInstaller());
                if (SessionInformation.getSingleton().isShouldCheckAppSignature())
                    getViewState().appSignatureState(AppSignatureUtils.checkAppSignature());
                getViewState().initCoreSuccess();
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                // Both denial paths build the same code "13" error from the given message; they
                // differ only in which view method receives it with the denied permission names.
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().userInvalidateMandatoryPermission(message, errorObj, deniedPermissions);
            }
        };

        // The listener is attached in the chain before checkPermissions is called, so the check's
        // outcome reaches the callbacks above.
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .checkPermissions();
    }
}
