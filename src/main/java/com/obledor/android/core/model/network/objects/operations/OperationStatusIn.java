/*
 * Holds an operation status as text, plus a description, both from JSON. Only the description can
 * be replaced, and the status here is a string, not the numeric id that OperationStatusType uses.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationStatusIn implements Serializable {

    @SerializedName("OperationStatus")
    private String operationStatus;

    @SerializedName("Description")
    private String description;

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
