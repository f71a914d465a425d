/*
 * Pairs an extended-property id with an image URL, both filled by Gson from the keys shown.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extended property of an operation, with an optional image.
 */
public class ExtendedPropertyList implements Serializable {

    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;

    /**
     * Only Gson fills this field, since it has no setter, and it is null when the key is missing
     * from the JSON.
     */
    @SerializedName("ExtendedPropertyImageUrl")
    private String extendedPropertyImageUrl;

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyImageUrl() {
        return extendedPropertyImageUrl;
    }

    public void setExtendedPropertyId(Integer extendedPropertyId) {
        this.extendedPropertyId = extendedPropertyId;
    }
}
