/*
 * Request body carrying device information, a username, the client's IP address and coordinates,
 * and a list of AuthCredential entries, each under the JSON key in its annotation. The extended
 * properties are passed to RequestObject first. Its fields match RequestAliasAvailableCredentials
 * except for the alias value, but its constructor takes them in a different order. Every field has
 * a getter and a setter.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLogin extends RequestObject implements Serializable {

    /**
     * Fixed serialization version id; keep it as is while serialized copies must stay readable.
     */
    private static final long serialVersionUID = -1687603799443937673L;

    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;
    @SerializedName("Username")
    private String username;
    @SerializedName("IpAddress")
    private String ipAddress;
    /**
     * Coordinates are held as Strings, so no numeric range is checked here and Gson writes them as
     * JSON strings.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    /**
     * Stored by reference, so a caller that keeps the list and edits it changes this request as
     * well.
     */
    @SerializedName("AuthCredentials")
    private List<AuthCredential> authCredentials;

    /**
     * Four String parameters in a row (username, IP, latitude, longitude) mean a swapped argument
     * still compiles, so match each one by its position.
     */
    public RequestLogin(List<ExtendedPropertie> extendedProperties, DeviceInfo deviceInfo, String username, String ipAddress, String latitude, String longitude, List<AuthCredential> authCredentials) {
        super(extendedProperties);
        this.deviceInfo = deviceInfo;
        this.username = username;
        this.ipAddress = ipAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.authCredentials = authCredentials;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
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

    @Override
    public String toString() {
        // Prints the device info and credential list through their own toString methods and the
        // other values in single quotes, for example username='u1'.
        return "RequestLogin{" +
                "deviceInfo=" + deviceInfo +
                ", username='" + username + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", authCredentials=" + authCredentials +
                '}';
    }
}
