/*
 * One labelled value inside a favourite's Items list: LabelId says which field it is and Value
 * holds that field's text, both filled by Gson from the keys shown.
 */
package com.obledor.android.core.model.network.objects.favourites;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavouriteItem implements Serializable {

    /**
     * Boxed, so null when the JSON lacks LabelId.
     */
    @SerializedName("LabelId")
    private Integer labelId;

    @SerializedName("Value")
    private String value;

    public Integer getLabelId() {
        return labelId;
    }

    public String getValue() {
        return value;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
