/*
 * Body that runs an action on a product instance. It sends an InstanceId, an ActionId, a free-form
 * Body and a list of Documents ids, and the extended properties go to RequestObject. The
 * constructor sets all four values. The action id has no setter; the others can be replaced before
 * sending.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductExecute extends RequestObject implements Serializable {

    private static final long serialVersionUID = -2553045974642582530L;

    @SerializedName("InstanceId")
    private Integer instanceId;
    @SerializedName("ActionId")
    private Integer actionId;
    /**
     * The field is typed Object, so Gson serializes it by the runtime class of whatever is stored.
     * For Java serialization that value must itself be Serializable, or writing this request
     * throws NotSerializableException.
     */
    @SerializedName("Body")
    private Object body;
    /**
     * The list reference is kept as passed, so edits made to it after construction change the
     * serialized request.
     */
    @SerializedName("Documents")
    private List<Integer> documents;

    public RequestProductExecute(List<ExtendedPropertie> extendedProperties, Integer instanceId, Integer actionId, Object body, List<Integer> documents) {
        super(extendedProperties);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
        this.documents = documents;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getActionId() {
        return actionId;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public List<Integer> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Integer> documents) {
        this.documents = documents;
    }

    @Override
    public String toString() {
        // The body prints through its own runtime toString, and the documents print through
        // List.toString.
        return "RequestProductExecute{" +
                "instanceId=" + instanceId +
                ", actionId=" + actionId +
                ", body=" + body +
                ", documents=" + documents +
                '}';
    }
}
