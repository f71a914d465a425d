/*
 * Describes one step of a workflow definition as read from JSON: its id, step name, order,
 * visibility and group, the action ids and MetaDocument entries it uses, a body string and a step
 * body type name. It repeats under the same keys the six fields of FlowStepInstance and adds the
 * id, the order and the closeProcess, isVisible and isFinal flags. FlowDefinition holds a list of
 * these, and nothing here sorts that list or checks the order values against each other.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Workflow step definition model response
 */
public class FlowStepDefinition implements Serializable {

    @SerializedName(value = "Id")
    private Integer flowStepId;
    /**
     * Kept as plain text; nothing here loads or resolves the type it names.
     */
    @SerializedName(value = "StepBodyAssemblyQualifiedName")
    private String stepBodyAssemblyQualifiedName;
    @SerializedName(value = "CloseProcess")
    private Boolean closeProcess;
    /**
     * Fields with an is prefix get accessors without it, getVisible and setVisible here and
     * getFinal and setFinal below, while Gson still matches them by the JSON key in the
     * annotation.
     */
    @SerializedName(value = "IsVisible")
    private Boolean isVisible;
    @SerializedName(value = "GroupId")
    private Integer groupId;
    @SerializedName(value = "ClientId")
    private String clientId;
    @SerializedName(value = "Actions")
    private List<Integer> actions;
    @SerializedName(value = "Documents")
    private List<MetaDocument> documents;
    @SerializedName(value = "Body")
    private String body;
    @SerializedName(value = "StepName")
    private String stepName;
    /**
     * Nullable Integer, so any ordering by this value must handle a missing Order key.
     */
    @SerializedName(value = "Order")
    private Integer order;
    @SerializedName(value = "IsFinal")
    private Boolean isFinal;

    /**
     * The last argument, aFinal, goes to isFinal. Every argument is stored as given, lists
     * included.
     */
    public FlowStepDefinition(Integer flowStepId, String stepBodyAssemblyQualifiedName, Boolean closeProcess, Boolean isVisible, Integer groupId, String clientId, List<Integer> actions, List<MetaDocument> documents, String body, String stepName, Integer order, Boolean aFinal) {
        this.flowStepId = flowStepId;
        this.stepBodyAssemblyQualifiedName = stepBodyAssemblyQualifiedName;
        this.closeProcess = closeProcess;
        this.isVisible = isVisible;
        this.groupId = groupId;
        this.clientId = clientId;
        this.actions = actions;
        this.documents = documents;
        this.body = body;
        this.stepName = stepName;
        this.order = order;
        isFinal = aFinal;
    }

    public List<Integer> getActions() {
        return actions;
    }

    public String getBody() {
        return body;
    }

    public String getClientId() {
        return clientId;
    }

    public Boolean getCloseProcess() {
        return closeProcess;
    }

    public List<MetaDocument> getDocuments() {
        return documents;
    }

    /**
     * Returns the boxed Boolean. Using it directly in an if unboxes it and throws
     * NullPointerException when the IsFinal key was missing.
     */
    public Boolean getFinal() {
        return isFinal;
    }

    public Integer getFlowStepId() {
        return flowStepId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getOrder() {
        return order;
    }

    public String getStepBodyAssemblyQualifiedName() {
        return stepBodyAssemblyQualifiedName;
    }

    public String getStepName() {
        return stepName;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setActions(List<Integer> actions) {
        this.actions = actions;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCloseProcess(Boolean closeProcess) {
        this.closeProcess = closeProcess;
    }

    public void setDocuments(List<MetaDocument> documents) {
        this.documents = documents;
    }

    public void setFinal(Boolean aFinal) {
        isFinal = aFinal;
    }

    public void setFlowStepId(Integer flowStepId) {
        this.flowStepId = flowStepId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setStepBodyAssemblyQualifiedName(String stepBodyAssemblyQualifiedName) {
        this.stepBodyAssemblyQualifiedName = stepBodyAssemblyQualifiedName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    /**
     * Text fields are quoted, while numbers, flags and lists are not. Documents print through
     * MetaDocument.toString.
     */
    @Override
    public String toString() {
        return "FlowStepDefinition{" +
                "flowStepId=" + flowStepId +
                ", stepBodyAssemblyQualifiedName='" + stepBodyAssemblyQualifiedName + '\'' +
                ", closeProcess=" + closeProcess +
                ", isVisible=" + isVisible +
                ", groupId=" + groupId +
                ", clientId='" + clientId + '\'' +
                ", actions=" + actions +
                ", documents=" + documents +
                ", body='" + body + '\'' +
                ", stepName='" + stepName + '\'' +
                ", order=" + order +
                ", isFinal=" + isFinal +
                '}';
    }
}
