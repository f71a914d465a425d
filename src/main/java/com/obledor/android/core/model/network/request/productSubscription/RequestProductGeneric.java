/*
 * Body that carries a ProcessId along with the extended properties passed to RequestObject. It is
 * used for product subscription calls that need only a process to be named. The id is set by the
 * constructor and can be replaced through its setter.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductGeneric extends RequestObject implements Serializable {

    private static final long serialVersionUID = -298926597634517005L;

    @SerializedName("ProcessId")
    private Integer processId;

    /**
     * The process id is boxed Integer, so null is accepted here without any check.
     */
    public RequestProductGeneric(List<ExtendedPropertie> extendedProperties, Integer processId) {
        super(extendedProperties);
        this.processId = processId;
    }

    public Integer getProcessId() {
        return processId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    @Override
    public String toString() {
        return "RequestProductGeneric{" +
                "processId=" + processId +
                '}';
    }
}
