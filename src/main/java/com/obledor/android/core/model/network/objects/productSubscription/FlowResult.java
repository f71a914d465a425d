/*
 * Carries the result of a workflow call: the instance id, the step that is now current and its
 * StepStatus, with extended properties kept by the ResponseResultObject base. It holds the same
 * three values as FlowOverview, without the groups or the process id, and offers getters only.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class FlowResult extends ResponseResultObject implements Serializable {


    @SerializedName(value = "InstanceId")
    private Integer instanceId;

    @SerializedName(value = "CurrentStep")
    private FlowStepInstance currentStep;

    @SerializedName(value = "Status")
    private StepStatus status;


    public FlowResult(List<ExtendedPropertie> extendedProperties, Integer instanceId, FlowStepInstance currentStep, StepStatus status) {
        super(extendedProperties);
        this.instanceId = instanceId;
        this.currentStep = currentStep;
        this.status = status;
    }

    public FlowStepInstance getCurrentStep() {
        return currentStep;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public StepStatus getStatus() {
        return status;
    }

    /**
     * Every value is wrapped in single quotes, so a null instance id prints as InstanceId='null',
     * which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "FlowResult {" +
                "InstanceId='" + instanceId + '\'' +
                ", CurrentStep='" + currentStep + '\'' +
                ", Status='" + status + '\'' +
                '}';
    }
}
