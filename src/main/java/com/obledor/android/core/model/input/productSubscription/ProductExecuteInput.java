/*
 * Describes one action run on a subscription process instance: the instance and action ids, a JSON
 * body kept as a string, and the ids of documents to attach. The constructors pass the shared
 * version, extended properties and optional headers to BaseInput, then store the four fields as
 * given.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Action executed on a subscription process instance, with its JSON body and the documents sent.
 */
public class ProductExecuteInput extends BaseInput {

    private Integer instanceId;
    private Integer actionId;
    private String body;
    /**
     * Holds document ids rather than contents, and the list reference passed in is stored as is,
     * so later changes made by the caller show through getDocuments.
     */
    private List<Integer> documents;

    public ProductExecuteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer instanceId, Integer actionId, String body, List<Integer> documents) {
        super(version, extendedPropertiesList);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
        this.documents = documents;
    }

    public ProductExecuteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer instanceId, Integer actionId, String body, List<Integer> documents) {
        super(version, extendedPropertiesList, headers);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
        this.documents = documents;
    }

    public Integer getActionId() {
        return actionId;
    }

    public String getBody() {
        return body;
    }

    public List<Integer> getDocuments() {
        return documents;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    @Override
    public String toString() {
        // body is printed between single quotes even though it holds JSON, giving for example
        // body='{"a":1}'.
        return "ProductExecuteInput{" +
                "instanceId=" + instanceId +
                ", actionId=" + actionId +
                ", body='" + body + '\'' +
                ", documents=" + documents +
                '}';
    }
}
