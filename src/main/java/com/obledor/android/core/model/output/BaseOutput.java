/*
 * Holds the fields that every output shares. Subclasses pass error, status, extended properties
 * and headers through the four-argument constructor, or use the no-argument one and leave them
 * null until the setters fill them. Gson's annotations map the fields to the keys Error, Status,
 * ExtendedProperties and Headers.
 */
package com.obledor.android.core.model.output;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Common part of every presenter output: the error, the status and the headers of the response it
 * was built from, plus the response's extended properties.
 */
public class BaseOutput implements Serializable {

    @SerializedName("Error")
    private ErrorObj baseError;

    @SerializedName("Status")
    private String baseStatus;

    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    /**
     * Maps each header name to a list, because one HTTP header name can carry several values.
     */
    @SerializedName("Headers")
    private HashMap<String, List<String>> headers;

    /**
     * Leaves every field null; outputs built from local data, such as the biometric ones, rely on
     * this because they set none of the shared fields.
     */
    public BaseOutput() {
    }

    public BaseOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers) {
        this.baseError = baseError;
        this.baseStatus = baseStatus;
        this.extendedProperties = extendedProperties;
        this.headers = headers;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it are seen by this output.
     */
    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setBaseError(ErrorObj baseError) {
        this.baseError = baseError;
    }

    public void setBaseStatus(String baseStatus) {
        this.baseStatus = baseStatus;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }
}
