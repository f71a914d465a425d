/*
 * Wraps a single BigDecimal process id, plus the superclass's extended properties, as the body of
 * a request for the details of a process. It is Serializable with a fixed version UID.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RequestResumeDetails extends RequestObject implements Serializable
{
    /**
     * Gson writes the id as an unquoted JSON number, and BigDecimal keeps its exact value.
     */
    @SerializedName("processId")
    private BigDecimal processId;

    /**
     * Java serialization checks this value on read. Changing it makes instances stored earlier
     * fail with InvalidClassException.
     */
    private static final long	serialVersionUID	= -6711278771967755713L;

    public RequestResumeDetails(List<ExtendedPropertie> extendedProperties, BigDecimal processId)
    {
        super(extendedProperties);
        this.processId = processId;
    }

    public BigDecimal getProcessId()
    {
        return processId;
    }

    public void setProcessId(BigDecimal processId)
    {
        this.processId = processId;
    }

    @Override
    public String toString()
    {
        // Prints only processId, unquoted, so a null id shows as processId=null.
        return "{" +
                "processId=" + processId +
                '}';
    }
}
