/*
 * Request body that pairs an alias value and username with the client's IP address, coordinates, a
 * list of AuthCredential entries and a DeviceInfo, each sent under the JSON key in its annotation.
 * As in RequestSelectProfile, the constructor takes the extended properties last, but it still
 * hands them to RequestObject before any field is set. Every field has a getter and a setter, so a
 * built request can be changed afterward.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestAliasAvailableCredentials extends RequestObject implements Serializable {

    /**
     * Java serialization version id; changing it breaks the loading of previously serialized
     * instances.
     */
    private static final long serialVersionUID = -3220213630538137853L;

    @SerializedName("AliasValue")
    private String aliasValue;
    @SerializedName("Username")
    private String username;
    @SerializedName("IpAddress")
    private String ipAddress;
    /**
     * Latitude and longitude are Strings, so Gson writes them as JSON strings in whatever format
     * the caller passes, not as numbers, and no range is checked.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    /**
     * Holds the caller's list reference, both here and through the setter, so later edits to that
     * list change what this request serializes.
     */
    @SerializedName("AuthCredentials")
    private List<AuthCredential> authCredentials;
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * The argument order differs from RequestLogin, which takes extended properties first and
     * device info second. Username, IP address and coordinates are all Strings, so putting them in
     * the wrong positions still compiles.
     */
    public RequestAliasAvailableCredentials(String aliasValue, String username, String ipAddress, String latitude, String longitude, List<AuthCredential> authCredentials, DeviceInfo deviceInfo, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.aliasValue = aliasValue;
        this.username = username;
        this.ipAddress = ipAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.authCredentials = authCredentials;
        this.deviceInfo = deviceInfo;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        // Includes the alias, username, IP address and coordinates as plain quoted text, and
        // prints the credential list and device info through their own toString methods.
        return "RequestAliasAvailableCredentials{" +
                "aliasValue='" + aliasValue + '\'' +
                ", username='" + username + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", authCredentials=" + authCredentials +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
