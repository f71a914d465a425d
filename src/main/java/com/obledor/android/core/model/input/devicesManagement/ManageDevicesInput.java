/*
 * Request model for managing a device, pairing a numeric access code status with a Credential
 * object. Both constructors store the two values and differ only in passing a header map to
 * BaseInput. The Credential is kept by reference, so changes the caller makes to it later show
 * through the getter.
 */
package com.obledor.android.core.model.input.devicesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.devicesManagement.Credential;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ManageDevicesInput extends BaseInput {

    /**
     * Boxed status code; this class passes its value through without interpreting it.
     */
    private Integer accessCodeStatus;
    private Credential devicesCredential;

    public ManageDevicesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer accessCodeStatus, Credential devicesCredential) {
        super(version, extendedPropertiesList);
        this.accessCodeStatus = accessCodeStatus;
        this.devicesCredential = devicesCredential;
    }

    public ManageDevicesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer accessCodeStatus, Credential devicesCredential) {
        super(version, extendedPropertiesList, headers);
        this.accessCodeStatus = accessCodeStatus;
        this.devicesCredential = devicesCredential;
    }

    public Integer getAccessCodeStatus() {
        return accessCodeStatus;
    }

    public Credential getDevicesCredential() {
        return devicesCredential;
    }

    /**
     * The credential prints through its own toString, so its part of the text depends on the
     * Credential class.
     */
    @Override
    public String toString() {
        return "ManageDevicesInput{" +
                "accessCodeStatus=" + accessCodeStatus +
                ", devicesCredential=" + devicesCredential +
                '}';
    }
}
