/*
 * Holds a list of device details together with the error, status, extended properties and headers
 * given by the caller, which are passed to BaseOutput unchanged.
 */
package com.obledor.android.core.model.output.devicesManagement;

import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetDevicesOutput extends BaseOutput implements Serializable {

    private List<DeviceDetailInfo> devices;

    public GetDevicesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<DeviceDetailInfo> devices) {
        super(error, status, extendedProperties, headers);
        // Kept as given with no null check or copy, so getDevices returns the caller's own list or
        // null.
        this.devices = devices;
    }

    public List<DeviceDetailInfo> getDevices() {
        return devices;
    }
}
