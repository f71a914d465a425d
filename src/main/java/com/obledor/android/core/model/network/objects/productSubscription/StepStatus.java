/*
 * Reports the status of a workflow step: a message, a code string and a numeric status id, with
 * extended properties passed to the ResponseResultObject base. FlowOverview and FlowResult each
 * hold one. Nothing here maps a status id or code to a meaning.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class StepStatus extends ResponseResultObject implements Serializable {

    @SerializedName(value = "Message")
    private String message;

    @SerializedName(value = "Code")
    private String code;

    /**
     * Integer, so null when the StatusId key is missing.
     */
    @SerializedName(value = "StatusId")
    private Integer statusId;


    public StepStatus(List<ExtendedPropertie> extendedProperties,
                      String message,
                      String code,
                      Integer statusId) {
        super(extendedProperties);
        this.message = message;
        this.code = code;
        this.statusId = statusId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    /**
     * statusId is quoted like the strings, so status 3 prints as statusId='3'.
     */
    @Override
    public String toString() {
        return "StepStatus{" +
                "message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", statusId='" + statusId + '\'' +
                '}';
    }
}
