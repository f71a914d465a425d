/*
 * Carries the product ids, page size and number, and sort field and direction for listing pending
 * subscription processes. Its single constructor takes these request values first and the
 * BaseInput values (version, extended properties, headers) last, unlike the other inputs in this
 * package, so arguments must follow that order.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Products whose pending subscription processes are listed, with paging and ordering.
 */
public class ProductPendingProcessesInput extends BaseInput {

    private List<Integer> productIds;
    private Integer pageSize;
    private Integer pageNumber;
    private String orderBy;
    private Boolean orderDescending;

    /**
     * pageSize and pageNumber are adjacent Integers, so swapping them still compiles: passing 20,
     * 1 asks for page 1 with 20 items, while 1, 20 asks for page 20 with a single item.
     */
    public ProductPendingProcessesInput(List<Integer> productIds, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending, Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers) {
        super(version, extendedPropertiesList, headers);
        this.productIds = productIds;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    @Override
    public String toString() {
        return "ProductPendingProcessesInput{" +
                "productIds=" + productIds +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                '}';
    }
}
