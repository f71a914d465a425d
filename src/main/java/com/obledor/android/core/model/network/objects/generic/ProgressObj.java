package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgressObj implements Serializable {

    @SerializedName("Status")
    private int status;

    @SerializedName("Description")
    private String description;

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
