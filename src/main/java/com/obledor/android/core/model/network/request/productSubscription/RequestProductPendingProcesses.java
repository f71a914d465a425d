/*
 * Query body for pending processes. It filters by a list of product ids and asks for one page of
 * results in a chosen order. Gson writes the ids, page size, page number, order field and
 * direction under their annotated keys, and the extended properties go to RequestObject. Paging
 * and ordering can be adjusted after construction, but the product id list is fixed.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductPendingProcesses extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4319454182838150765L;

    /**
     * This list has no setter, and the reference passed to the constructor is the one serialized,
     * so changes made to it afterwards are sent.
     */
    @SerializedName("ProductIds")
    private List<Integer> productIds;
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageNumber")
    private Integer pageNumber;
    /**
     * The order field is free text. Nothing here checks it against the names the server accepts.
     */
    @SerializedName("OrderBy")
    private String orderBy;
    @SerializedName("OrderDescending")
    private Boolean orderDescending;

    /**
     * All paging and ordering arguments are boxed types, so any of them can be null. Whether page
     * numbers start at zero or one is not decided in this class.
     */
    public RequestProductPendingProcesses(List<ExtendedPropertie> extendedProperties, List<Integer> productIds, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(extendedProperties);
        this.productIds = productIds;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public void setOrderDescending(Boolean orderDescending) {
        this.orderDescending = orderDescending;
    }

    @Override
    public String toString() {
        return "RequestProductPendingProcesses{" +
                "productIds=" + productIds +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                '}';
    }
}
