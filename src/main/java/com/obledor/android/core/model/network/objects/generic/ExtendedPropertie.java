/*
 * Holds one key/value entry whose value, type and description are all Strings, and nothing
 * converts the value to the type it names. The no-argument constructor with setters and the
 * four-argument constructor give two ways to build an entry. Gson fills the same fields from the
 * keys shown.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Key/value pair the server adds to requests and responses ("ExtendedProperties").
 */
public class ExtendedPropertie implements Serializable {

    @SerializedName("ID")
    private String iD;

    @SerializedName("Value")
    private String value;

    @SerializedName("Type")
    private String type;

    @SerializedName("Description")
    private String description;

    public ExtendedPropertie() {
    }

    /**
     * The argument order is id, value, type, description, the same order as the fields.
     */
    public ExtendedPropertie(String iD, String value, String type, String description) {
        this.iD = iD;
        this.value = value;
        this.type = type;
        this.description = description;
    }

    public String getiD() {
        return iD;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
