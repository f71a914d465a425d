/*
 * Pairs a label text with its value for one row of a details list. The constructor and setters
 * store both strings unchanged.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text and its value, shown as one line of a details list.
 */
public class ObjectDetailValue implements Serializable {

    @SerializedName("Text")
    private String text;

    @SerializedName("Value")
    private String value;

    /**
     * Both values are Strings, so any formatting of numbers or dates has to happen before they are
     * stored here.
     */
    public ObjectDetailValue(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
