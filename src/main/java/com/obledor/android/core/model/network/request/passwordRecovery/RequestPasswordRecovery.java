/*
 * Bundles device details, an alias, the client IP, a latitude and longitude, and a list of auth
 * credentials into a Gson-mapped body keyed by the @SerializedName names. Both constructors set
 * the same six fields. They differ only in whether extended properties are passed up to
 * RequestObject or its no-argument constructor is used. Every value, including the coordinates, is
 * stored as given, with no parsing or checks.
 */
package com.obledor.android.core.model.network.request.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.ArrayList;
import java.util.List;

public class RequestPasswordRecovery extends RequestObject {

    /**
     * The empty list assigned here is replaced in both constructors, so after construction
     * credentials always holds exactly the argument given, which may be null.
     */
    @SerializedName("Credentials")
    private List<AuthCredential> credentials = new ArrayList<>();
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;
    @SerializedName("Alias")
    private String alias;
    @SerializedName("Ip")
    private String ip;
    /**
     * Latitude and longitude are strings, so their text format, for example 40.4168, is chosen by
     * the caller and nothing converts them to numbers.
     */
    @SerializedName("Lat")
    private String lat;
    @SerializedName("Lon")
    private String lon;

    /**
     * No super call is written, so Java runs RequestObject's no-argument constructor before the
     * field initializer and then this body.
     */
    public RequestPasswordRecovery(DeviceInfo deviceInfo, String alias, String ip, String lat, String lon, List<AuthCredential> credentials) {
        this.deviceInfo = deviceInfo;
        this.alias = alias;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.credentials = credentials;
    }

    /**
     * The same six assignments as the other constructor, after forwarding the extended properties
     * to RequestObject.
     */
    public RequestPasswordRecovery(List<ExtendedPropertie> extendedProperties, DeviceInfo deviceInfo, String alias, String ip, String lat, String lon, List<AuthCredential> credentials) {
        super(extendedProperties);
        this.deviceInfo = deviceInfo;
        this.alias = alias;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.credentials = credentials;
    }

    public String getAlias() {
        return alias;
    }

    public List<AuthCredential> getCredentials() {
        return credentials;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getIp() {
        return ip;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Replaces the whole list reference; it does not add to the current credentials.
     */
    public void setCredentials(List<AuthCredential> credentials) {
        this.credentials = credentials;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        // The output starts with deviceInfo and ends with credentials, an order that differs from
        // the field declarations. String fields are wrapped in single quotes, and the inherited
        // extended properties are not shown.
        return "RequestPasswordRecovery{" +
                "deviceInfo=" + deviceInfo +
                ", alias='" + alias + '\'' +
                ", ip='" + ip + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", credentials=" + credentials +
                '}';
    }
}
