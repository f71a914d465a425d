/*
 * Request body with the same shape as the options request but without a product code. It carries a
 * SourceId and an Entity, and its extended properties go to RequestObject. Both values are set by
 * the constructor and can be replaced later through setters.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestPaymentEntitiesProducts extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1029951922760290627L;

    @SerializedName("SourceId")
    private Integer sourceId;
    @SerializedName("Entity")
    private String entity;

    /**
     * The source id is boxed, so it may be null; nothing here checks either argument.
     */
    public RequestPaymentEntitiesProducts(List<ExtendedPropertie> extendedProperties, Integer sourceId, String entity) {
        super(extendedProperties);
        this.sourceId = sourceId;
        this.entity = entity;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        // Entity is quoted in the output and sourceId is not, which matches their String and
        // Integer types.
        return "RequestPaymentEntitiesProducts{" +
                "sourceId=" + sourceId +
                ", entity='" + entity + '\'' +
                '}';
    }
}
