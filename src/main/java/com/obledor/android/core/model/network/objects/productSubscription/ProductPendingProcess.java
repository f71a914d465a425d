/*
 * Holds one pending-process entry as read from JSON: a process id, product id, task definition id,
 * process state id, creation date and name. Unlike the other models here, productId,
 * taskDefinitionId and processStateId are primitive int, so a missing key reads as 0 rather than
 * null, and a 0 from a missing key cannot be told apart from a real 0.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pending product process model response
 */
public class ProductPendingProcess implements Serializable {

    /**
     * Boxed Double, so the JSON number is read as floating point and an id of 42 prints as 42.0.
     * FlowOverview holds its process id as a String instead.
     */
    @SerializedName(value = "ProcessId")
    private Double processId;
    @SerializedName(value = "ProductId")
    private int productId;
    /**
     * Kept as the raw JSON text; nothing here parses it or checks its format.
     */
    @SerializedName(value = "CreatedDate")
    private String createdDate;
    @SerializedName(value = "TaskDefinitionId")
    private int taskDefinitionId;
    @SerializedName(value = "ProcessStateId")
    private int processStateId;
    @SerializedName(value = "Name")
    private String name;

    /**
     * The int parameters cannot be null, so only processId, createdDate and name can carry a
     * missing value.
     */
    public ProductPendingProcess(Double processId, int productId, String createdDate, int taskDefinitionId, int processStateId, String name) {
        this.processId = processId;
        this.productId = productId;
        this.createdDate = createdDate;
        this.taskDefinitionId = taskDefinitionId;
        this.processStateId = processStateId;
        this.name = name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed Double. Comparing two of these with == compares references, so equals is
     * needed to compare values.
     */
    public Double getProcessId() {
        return processId;
    }

    public int getProcessStateId() {
        return processStateId;
    }

    public int getProductId() {
        return productId;
    }

    public int getTaskDefinitionId() {
        return taskDefinitionId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProcessId(Double processId) {
        this.processId = processId;
    }

    public void setProcessStateId(int processStateId) {
        this.processStateId = processStateId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTaskDefinitionId(int taskDefinitionId) {
        this.taskDefinitionId = taskDefinitionId;
    }

    @Override
    public String toString() {
        return "ProductPendingProcess{" +
                "processId=" + processId +
                ", productId=" + productId +
                ", createdDate='" + createdDate + '\'' +
                ", taskDefinitionId=" + taskDefinitionId +
                ", processStateId=" + processStateId +
                ", name='" + name + '\'' +
                '}';
    }
}
