/*
 * Registration body. It sends a username, alias, serial number, new username and credential type,
 * and the extended properties go to RequestObject. The constructor sets all five values.
 * Afterwards username, alias, serial number and credential type can be changed, but the new
 * username cannot.
 */
package com.obledor.android.core.model.network.request.registration;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestRegistration extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2812390822511421525L;

    @SerializedName("Username")
    private String username;
    @SerializedName("Alias")
    private String alias;
    /**
     * The serial number has a setter but no getter, so outside the class it is read only by Gson
     * and toString.
     */
    @SerializedName("SerialNumber")
    private String serialNumber;
    /**
     * This value is set only through the constructor.
     */
    @SerializedName("NewUsername")
    private String newUsername;
    @SerializedName("CredentialType")
    private Integer credentialType;

    /**
     * Username, alias, serialNumber and newUsername are four string parameters in a row. Any swap
     * among them compiles, so callers must follow this exact order.
     */
    public RequestRegistration(List<ExtendedPropertie> extendedProperties, String username, String alias, String serialNumber, String newUsername, Integer credentialType) {
        super(extendedProperties);
        this.username = username;
        this.alias = alias;
        this.serialNumber = serialNumber;
        this.newUsername = newUsername;
        this.credentialType = credentialType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(Integer credentialType) {
        this.credentialType = credentialType;
    }

    @Override
    public String toString() {
        // Every field appears here, and the string values are quoted.
        return "RequestRegistration{" +
                "username='" + username + '\'' +
                ", alias='" + alias + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", newUsername='" + newUsername + '\'' +
                ", credentialType=" + credentialType +
                '}';
    }
}
