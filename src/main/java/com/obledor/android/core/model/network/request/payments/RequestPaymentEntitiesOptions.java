/*
 * Request body for payment entity options. Gson writes it as JSON under the keys SourceId, Entity
 * and ProductCode, and the extended properties go to RequestObject. The constructor sets all three
 * values. Source id and entity can be changed later through setters; the product code can only be
 * read back.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestPaymentEntitiesOptions extends RequestObject implements Serializable {

    /**
     * Java serialization compares this number when reading an instance back, so changing it makes
     * copies written under the old value fail to load.
     */
    private static final long serialVersionUID = 1767837341624766276L;

    @SerializedName("SourceId")
    private Integer sourceId;
    @SerializedName("Entity")
    private String entity;
    @SerializedName("ProductCode")
    private String productCode;

    public RequestPaymentEntitiesOptions(List<ExtendedPropertie> extendedProperties, Integer sourceId, String entity, String productCode) {
        super(extendedProperties);
        this.sourceId = sourceId;
        this.entity = entity;
        this.productCode = productCode;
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

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String toString() {
        // Fields that are null print as null. Nothing held by RequestObject, such as the extended
        // properties, appears in this text.
        return "RequestPaymentEntitiesOptions{" +
                "sourceId=" + sourceId +
                ", entity='" + entity + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
