/*
 * Holds the data of the step a workflow instance is currently on, as found inside FlowOverview and
 * FlowResult: group id, client id, action ids, MetaDocument entries, a body string and a step
 * name. Its JSON keys match the same fields of FlowStepDefinition, without the id, order or flags,
 * so the same step payload can fill either type. Unlike those two holders, it has setters, so code
 * can change the step after it is read.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlowStepInstance implements Serializable {

    @SerializedName(value = "GroupId")
    private Integer groupId;
    @SerializedName(value = "ClientId")
    private String clientId;
    /**
     * Integer action ids. This list and the documents list are stored and returned by reference,
     * so callers share them with this object.
     */
    @SerializedName(value = "Actions")
    private List<Integer> actions;
    @SerializedName(value = "Documents")
    private List<MetaDocument> documents;
    @SerializedName(value = "Body")
    private String body;
    @SerializedName(value = "StepName")
    private String stepName;

    public FlowStepInstance(Integer groupId,
                            String clientId,
                            List<Integer> actions,
                            List<MetaDocument> documents,
                            String body,
                            String stepName) {
        this.groupId = groupId;
        this.clientId = clientId;
        this.actions = actions;
        this.documents = documents;
        this.body = body;
        this.stepName = stepName;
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

    public List<MetaDocument> getDocuments() {
        return documents;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getStepName() {
        return stepName;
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

    public void setDocuments(List<MetaDocument> documents) {
        this.documents = documents;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    /**
     * Every value is quoted, numbers and lists included, so group 7 prints as groupId='7' and an
     * actions list of 1 and 2 prints as actions='[1, 2]'.
     */
    @Override
    public String toString() {
        return "FlowStepInstance{" +
                "groupId='" + groupId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", actions='" + actions + '\'' +
                ", documents='" + documents + '\'' +
                ", body='" + body + '\'' +
                ", stepName='" + stepName + '\'' +
                '}';
    }
}
