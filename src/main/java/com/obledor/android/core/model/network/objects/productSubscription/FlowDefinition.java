/*
 * Holds a workflow definition read from a JSON response. Gson maps each annotated field from its
 * capitalized key, and the constructor passes the extended properties to the ResponseResultObject
 * base. The steps list holds FlowStepDefinition entries, and each of those carries its own
 * MetaDocument list, so one object holds the whole definition tree. All fields are boxed, so a key
 * missing from the JSON leaves the field null rather than zero or false, and callers must check
 * before unboxing. FlowStepDefinition and MetaDocument also implement Serializable, so the tree
 * they form can be serialized along with this object.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

/**
 * Workflow definition model response
 */

public class FlowDefinition extends ResponseResultObject implements Serializable {


    @SerializedName(value = "Id")
    private Integer flowId;

    @SerializedName(value = "Steps")
    private List<FlowStepDefinition> steps;

    @SerializedName(value = "ProcessTypeId")
    private Integer processTypeId;
    @SerializedName(value = "ApplicationId")
    private Integer applicationId;
    @SerializedName(value = "WorkflowApplicationId")
    private Integer workflowApplicationId;
    @SerializedName(value = "CreateProcess")
    private Boolean createProcess;

    /**
     * Passes extendedProperties to the base first, as Java requires of a super call, then stores
     * each argument as given, with no null checks and no copies.
     */
    public FlowDefinition(List<ExtendedPropertie> extendedProperties, Integer flowId, List<FlowStepDefinition> steps, Integer processTypeId, Integer applicationId, Integer workflowApplicationId, Boolean createProcess) {
        super(extendedProperties);
        this.flowId = flowId;
        this.steps = steps;
        this.processTypeId = processTypeId;
        this.applicationId = applicationId;
        this.workflowApplicationId = workflowApplicationId;
        this.createProcess = createProcess;
    }

    public Integer getApplicationId() {
        return applicationId;
    }

    public Boolean getCreateProcess() {
        return createProcess;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public Integer getProcessTypeId() {
        return processTypeId;
    }

    /**
     * Returns the stored list itself rather than a copy, and setSteps stores the caller's list the
     * same way, so a change made through either is seen by every holder of this object.
     */
    public List<FlowStepDefinition> getSteps() {
        return steps;
    }

    public Integer getWorkflowApplicationId() {
        return workflowApplicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public void setCreateProcess(Boolean createProcess) {
        this.createProcess = createProcess;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setProcessTypeId(Integer processTypeId) {
        this.processTypeId = processTypeId;
    }

    public void setSteps(List<FlowStepDefinition> steps) {
        this.steps = steps;
    }

    public void setWorkflowApplicationId(Integer workflowApplicationId) {
        this.workflowApplicationId = workflowApplicationId;
    }

    /**
     * Nested steps print through FlowStepDefinition.toString, so one call renders the whole tree,
     * and a null list prints as steps=null.
     */
    @Override
    public String toString() {
        return "FlowDefinition{" +
                "flowId=" + flowId +
                ", steps=" + steps +
                ", processTypeId=" + processTypeId +
                ", applicationId=" + applicationId +
                ", workflowApplicationId=" + workflowApplicationId +
                ", createProcess=" + createProcess +
                '}';
    }
}
