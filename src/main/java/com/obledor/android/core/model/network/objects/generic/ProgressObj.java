/*
 * Holds a status code and a description as Gson reads them from the Status and Description keys.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgressObj implements Serializable {

    /**
     * Boxed, so null when the JSON has no Status key; this class gives the numbers no meaning.
     */
    @SerializedName("Status")
    private Integer status;

    @SerializedName("Description")
    private String description;

    public Integer getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
