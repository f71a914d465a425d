/*
 * Describes a product as read from JSON: its id, a product type id, a process type id, and three
 * flags from the AllowMultiple, RequireSession and PersistTempData keys. FlowDefinition also has a
 * ProcessTypeId key, but nothing here links the two types. All fields are boxed, so a missing key
 * leaves the field null, and each flag can be true, false or absent.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product model response
 */
public class Product implements Serializable {

    @SerializedName(value = "Id")
    private Integer id;

    @SerializedName(value = "AllowMultiple")
    private Boolean allowMultiple;

    @SerializedName(value = "RequireSession")
    private Boolean requireSession;

    @SerializedName(value = "ProcessTypeId")
    private Integer processTypeId;

    @SerializedName(value = "ProductTypeId")
    private Integer productTypeId;

    @SerializedName(value = "PersistTempData")
    private Boolean persistTempData;

    /**
     * Stores each argument as given. Integer and Boolean parameters alternate, so call sites must
     * follow the order of this signature.
     */
    public Product(Integer id, Boolean allowMultiple, Boolean requireSession, Integer processTypeId, Integer productTypeId, Boolean persistTempData) {
        this.id = id;
        this.allowMultiple = allowMultiple;
        this.requireSession = requireSession;
        this.processTypeId = processTypeId;
        this.productTypeId = productTypeId;
        this.persistTempData = persistTempData;
    }

    public Boolean getAllowMultiple() {
        return allowMultiple;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getPersistTempData() {
        return persistTempData;
    }

    public Integer getProcessTypeId() {
        return processTypeId;
    }

    public Integer getProductTypeId() {
        return productTypeId;
    }

    /**
     * Returns null, not false, when RequireSession was missing; Boolean.TRUE.equals on the result
     * treats null as false.
     */
    public Boolean getRequireSession() {
        return requireSession;
    }

    public void setAllowMultiple(Boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPersistTempData(Boolean persistTempData) {
        this.persistTempData = persistTempData;
    }

    public void setProcessTypeId(Integer processTypeId) {
        this.processTypeId = processTypeId;
    }

    public void setProductTypeId(Integer productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setRequireSession(Boolean requireSession) {
        this.requireSession = requireSession;
    }

    /**
     * Flags print as true, false or null, so a missing key can be told apart from false.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", allowMultiple=" + allowMultiple +
                ", requireSession=" + requireSession +
                ", processTypeId=" + processTypeId +
                ", productTypeId=" + productTypeId +
                ", persistTempData=" + persistTempData +
                '}';
    }
}
