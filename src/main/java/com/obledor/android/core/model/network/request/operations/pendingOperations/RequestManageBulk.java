/*
 * Carries a list of UUIDs for one bulk action, with an optional total row count and reason, as a
 * Gson-mapped body keyed by the @SerializedName names. Three constructors cover collection only,
 * collection with reason, and collection with both count and reason. Any field a constructor does
 * not take stays null until its setter is called.
 */
package com.obledor.android.core.model.network.request.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class RequestManageBulk extends RequestObject implements Serializable {
    /**
     * The caller's list object itself is stored, so edits to it after construction show up in this
     * request.
     */
    @SerializedName("Collection")
    private List<UUID> collection;
    /**
     * This number is set only by the four-argument constructor or by setTotalRows, and is not
     * derived from the collection's size here.
     */
    @SerializedName("TotalRows")
    private Integer totalRows;
    @SerializedName("Reason")
    private String reason;

    public RequestManageBulk(List<ExtendedPropertie> extendedProperties, List<UUID> collection) {
        super(extendedProperties);
        this.collection = collection;
    }

    public RequestManageBulk(List<ExtendedPropertie> extendedProperties, List<UUID> collection, Integer totalRows, String reason) {
        super(extendedProperties);
        this.collection = collection;
        this.totalRows = totalRows;
        this.reason = reason;
    }

    public RequestManageBulk(List<ExtendedPropertie> extendedProperties, List<UUID> collection, String reason) {
        super(extendedProperties);
        this.collection = collection;
        this.reason = reason;
    }

    public List<UUID> getCollection() {
        return collection;
    }

    public String getReason() {
        return reason;
    }

    public Integer getTotalRows() {
        return totalRows;
    }

    public void setCollection(List<UUID> collection) {
        this.collection = collection;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTotalRows(Integer totalRows) {
        this.totalRows = totalRows;
    }

    @Override
    public String toString() {
        // The reason is wrapped in single quotes, so a null reason prints as 'null'; the extended
        // properties are left out.
        return "RequestManageBulk{" +
                "collection=" + collection +
                ", totalRows=" + totalRows +
                ", reason='" + reason + '\'' +
                '}';
    }
}
