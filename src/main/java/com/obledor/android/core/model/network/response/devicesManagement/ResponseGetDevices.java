/*
 * Holds the device-list reply. ResponseObject carries the common envelope fields, and the "Result"
 * JSON object maps to a nested result whose "ListDevices" array becomes DeviceDetailInfo entries.
 * When the objects are built by hand, the result must be created first, because the outer
 * constructor takes it as an argument.
 */
package com.obledor.android.core.model.network.response.devicesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetDevices extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetDevicesResult result;

    /**
     * Forwards the five envelope values to ResponseObject unchanged and keeps the result reference
     * as given, null included.
     */
    public ResponseGetDevices(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String errorId, ResponseGetDevicesResult result) {
        super(error, messages, success, metaInfo, errorId);
        this.result = result;
    }

    public ResponseGetDevicesResult getResult() {
        return result;
    }

    public void setResult(ResponseGetDevicesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetDevices{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so it needs an enclosing ResponseGetDevices to be created with new.
     * It declares no serialVersionUID, so the JVM computes one from the class shape, and editing
     * its members changes that id.
     */
    public class ResponseGetDevicesResult extends ResponseResultObject implements Serializable {
        @SerializedName("ListDevices")
        private List<DeviceDetailInfo> listDevices;

        public ResponseGetDevicesResult(List<ExtendedPropertie> extendedProperties, List<DeviceDetailInfo> listDevices) {
            super(extendedProperties);
            this.listDevices = listDevices;
        }

        /**
         * Hands back the stored list reference, so edits by the caller show up in this result.
         */
        public List<DeviceDetailInfo> getListDevices() {
            return listDevices;
        }

        public void setListDevices(List<DeviceDetailInfo> listDevices) {
            this.listDevices = listDevices;
        }

        @Override
        public String toString() {
            // List contents appear through each DeviceDetailInfo's own toString.
            return "ResponseGetDevicesResult{" +
                    "listDevices=" + listDevices +
                    '}';
        }
    }
}
