/*
 * Declares callbacks for fetching devices and managing them. Fetching succeeds with a
 * GetDevicesOutput and managing with a generic output, and both failures pass a message plus an
 * ErrorObj.
 */
package com.obledor.android.core.features.views.devicesManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface DevicesManagementView extends BaseView {

    void onGetDevicesSuccess(GetDevicesOutput getDevicesOutput);

    void onGetDevicesFailed(String errorMessage, ErrorObj errorObj);

    void onManageDevicesSuccess(GenericOutput genericOutput);

    void onManageDevicesFailed(String errorMessage, ErrorObj errorObj);

}
