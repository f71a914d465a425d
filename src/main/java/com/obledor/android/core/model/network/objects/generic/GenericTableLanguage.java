/*
 * Holds one entry of a lookup table in one language: a value code, its description, its display
 * text and the language, all Strings filled by Gson from the keys shown. It has the same four keys
 * as ForgetReason but only the default constructor. Code therefore builds an empty entry and fills
 * it with setters.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericTableLanguage implements Serializable {

    @SerializedName("Value")
    private String value;

    @SerializedName("Description")
    private String description;

    @SerializedName("Display")
    private String display;

    @SerializedName("Language")
    private String language;

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay() {
        return display;
    }

    public String getLanguage() {
        return language;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
