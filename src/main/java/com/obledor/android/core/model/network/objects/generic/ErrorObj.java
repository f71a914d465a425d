/*
 * Describes an error with a code, description, message, type, a visibility flag and optional
 * headers, kept as a map from name to a list of values. The constructor fills the five scalar
 * fields. Headers stay null until setHeaders is called or Gson reads a Headers key.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Error part of a service response ("Error" key). BaseModel also builds one locally, with a code
 * only, when the response is missing or unusable; the headers are then those of the HTTP response.
 */
public class ErrorObj implements Serializable {

    @SerializedName("Code")
    private String code;

    @SerializedName("Description")
    private String description;

    @SerializedName("Message")
    private String message;

    @SerializedName("Type")
    private String type;

    /**
     * Primitive, so false when the JSON has no VisibleToHuman key.
     */
    @SerializedName("VisibleToHuman")
    private boolean visibleToHuman;

    /**
     * Each header name maps to all of its values, because HTTP allows one header name to repeat.
     */
    @SerializedName("Headers")
    private HashMap<String, List<String>> headers;

    public ErrorObj(String code, String description, String message, String type, boolean visibleToHuman) {
        this.code = code;
        this.description = description;
        this.message = message;
        this.type = type;
        this.visibleToHuman = visibleToHuman;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public boolean isVisibleToHuman() {
        return visibleToHuman;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    /**
     * Leaves out description and headers, so logging an error never prints the header map. An
     * absent field prints as null, for example ErrorObj{code='E1', message='null', type='null',
     * visibleToHuman=false}.
     */
    @Override
    public String toString() {
        return "ErrorObj{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                ", visibleToHuman=" + visibleToHuman +
                '}';
    }
}
