/*
 * Summarizes a running workflow instance from a JSON response: its instance id, process id, a list
 * of group ids, the current step as a FlowStepInstance and a StepStatus. It offers getters only,
 * so its values come from the constructor or from Gson filling the annotated fields. The process
 * id is held as a String here, while ProductPendingProcess holds its process id as a Double.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class FlowOverview extends ResponseResultObject implements Serializable {

    /**
     * Integer ids from the Groups array; null when the key is missing and an empty list when the
     * array is empty, so callers need to handle both cases.
     */
    @SerializedName(value = "Groups")
    private List<Integer> groups;

    @SerializedName(value = "InstanceId")
    private Integer instanceId;

    @SerializedName(value = "CurrentStep")
    private FlowStepInstance currentStep;

    @SerializedName(value = "Status")
    private StepStatus status;

    @SerializedName(value = "ProcessId")
    private String processId;

    public FlowOverview(List<ExtendedPropertie> extendedProperties,
                        List<Integer> groups,
                        Integer instanceId,
                        FlowStepInstance currentStep,
                        StepStatus status,
                        String processId) {
        super(extendedProperties);
        this.groups = groups;
        this.instanceId = instanceId;
        this.currentStep = currentStep;
        this.status = status;
        this.processId = processId;
    }

    public FlowStepInstance getCurrentStep() {
        return currentStep;
    }

    public List<Integer> getGroups() {
        return groups;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public String getProcessId() {
        return processId;
    }

    public StepStatus getStatus() {
        return status;
    }

    /**
     * Only processId is quoted. currentStep and status print through their own toString methods,
     * so nested values appear inside this output.
     */
    @Override
    public String toString() {
        return "FlowOverview{" +
                "groups=" + groups +
                ", instanceId=" + instanceId +
                ", currentStep=" + currentStep +
                ", status=" + status +
                ", processId='" + processId + '\'' +
                '}';
    }
}
