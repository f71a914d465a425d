package com.obledor.android.core.model.network.objects.productSubscription;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

/**
 * There are no setters, so the fields are fixed once constructed. The groups list can still be
 * changed through any reference to it.
 */
public class FlowOverview extends ResponseResultObject implements Serializable {

    @c_2(value = "Groups")
    private List<Integer> groups;

    @c_2(value = "InstanceId")
    private Integer instanceId;

    @c_2(value = "CurrentStep")
    private FlowStepInstance currentStep;

    @c_2(value = "Status")
    private StepStatus status;

    /**
     * processId is a String here, while ProductPendingProcess holds its process id as a Double, so
     * the two cannot be compared directly.
     */
    @c_2(value = "ProcessId")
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

    @Override
    public String toString() {
        // A null processId prints as 'null' inside quotes, which looks the same as the text
        // "null".
        return "FlowOverview{" +
                "groups=" + groups +
                ", instanceId=" + instanceId +
                ", currentStep=" + currentStep +
                ", status=" + status +
                ", processId='" + processId + '\'' +
                '}';
    }
}
