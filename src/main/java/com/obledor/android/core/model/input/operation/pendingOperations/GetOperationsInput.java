/*
 * Collects the filter, paging and ordering criteria for a query of operations, on top of
 * BaseInput's version and extended properties. A short constructor sets only the common criteria,
 * while the long one sets every criterion plus headers. Each field then has its own getter and
 * setter, so a caller can start from the short form and add filters one at a time. The toString
 * output lists every criterion in declaration order.
 */
package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;

import java.util.HashMap;
import java.util.List;

public class GetOperationsInput extends BaseInput {

    /**
     * All seventeen fields are reference types, so a criterion that was never given stays null
     * rather than 0 or false.
     */
    private String customerId;
    /**
     * The lists are kept by reference, so a caller who edits a list after passing it in also
     * changes this request.
     */
    private List<Integer> channelIds;
    private List<Integer> transactionIds;
    private List<AccountFilter> accountFilters;
    private List<Integer> statusIds;
    /**
     * Each bound is stored as given and can be null on its own, so a query can set only a minimum
     * or only a maximum.
     */
    private Double minTransactionValue;
    private Double maxTransactionValue;
    private String externalId;
    private Boolean ownOperation;
    /**
     * The dates are plain strings passed through unchanged, and this class does no parsing or
     * format check on them.
     */
    private String beginDate;
    private String endDate;
    /**
     * Paging values are stored unchanged, including zero, negative or null values.
     */
    private Integer pageSize;
    private Integer pageNumber;
    private String orderBy;
    private Boolean orderDescending;
    /**
     * A single id and value pair kept apart from the extendedPropertiesList that goes to
     * BaseInput.
     */
    private Integer extendedPropertyId;
    private String extendedPropertyValue;

    /**
     * Short form: sets only ownership, paging, ordering and status filters. The other eleven
     * criteria stay null, and BaseInput gets only version and extended properties, with no
     * headers.
     */
    public GetOperationsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Boolean ownOperation, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending, List<Integer> statusIds) {
        super(version, extendedPropertiesList);
        this.ownOperation = ownOperation;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
        this.statusIds = statusIds;
    }

    /**
     * Full form: every criterion is assigned in declaration order, and version, properties and
     * headers go to BaseInput. Many parameters share a type: beginDate and endDate are both
     * String, and pageSize and pageNumber are both Integer. So if two of them are swapped, the
     * code still compiles without any error.
     */
    public GetOperationsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String customerId, List<Integer> channelIds, List<Integer> transactionIds, List<AccountFilter> accountFilters, List<Integer> statusIds, Double minTransactionValue, Double maxTransactionValue, String externalId, Boolean ownOperation, String beginDate, String endDate, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending, Integer extendedPropertyId, String extendedPropertyValue) {
        super(version, extendedPropertiesList, headers);
        this.customerId = customerId;
        this.channelIds = channelIds;
        this.transactionIds = transactionIds;
        this.accountFilters = accountFilters;
        this.statusIds = statusIds;
        this.minTransactionValue = minTransactionValue;
        this.maxTransactionValue = maxTransactionValue;
        this.externalId = externalId;
        this.ownOperation = ownOperation;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
    }

    public List<AccountFilter> getAccountFilters() {
        return accountFilters;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public String getExternalId() {
        return externalId;
    }

    public Double getMaxTransactionValue() {
        return maxTransactionValue;
    }

    public Double getMinTransactionValue() {
        return minTransactionValue;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Returns the boxed value. Assigning it to a primitive boolean throws NullPointerException
     * when the ordering direction was never set, as with the long constructor given null.
     */
    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public Boolean getOwnOperation() {
        return ownOperation;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    /**
     * Returns the boxed Integer. Unboxing it into an int throws NullPointerException if no page
     * size was supplied.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public List<Integer> getStatusIds() {
        return statusIds;
    }

    public List<Integer> getTransactionIds() {
        return transactionIds;
    }

    public void setAccountFilters(List<AccountFilter> accountFilters) {
        this.accountFilters = accountFilters;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExtendedPropertyId(Integer extendedPropertyId) {
        this.extendedPropertyId = extendedPropertyId;
    }

    public void setExtendedPropertyValue(String extendedPropertyValue) {
        this.extendedPropertyValue = extendedPropertyValue;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setMaxTransactionValue(Double maxTransactionValue) {
        this.maxTransactionValue = maxTransactionValue;
    }

    public void setMinTransactionValue(Double minTransactionValue) {
        this.minTransactionValue = minTransactionValue;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderDescending(Boolean orderDescending) {
        this.orderDescending = orderDescending;
    }

    public void setOwnOperation(Boolean ownOperation) {
        this.ownOperation = ownOperation;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusIds(List<Integer> statusIds) {
        this.statusIds = statusIds;
    }

    public void setTransactionIds(List<Integer> transactionIds) {
        this.transactionIds = transactionIds;
    }

    /**
     * Strings are wrapped in single quotes and other values are written bare. For example, after
     * the short constructor the output begins with customerId='null', channelIds=null.
     */
    @Override
    public String toString() {
        return "GetOperationsInput{" +
                "customerId='" + customerId + '\'' +
                ", channelIds=" + channelIds +
                ", transactionIds=" + transactionIds +
                ", accountFilters=" + accountFilters +
                ", statusIds=" + statusIds +
                ", minTransactionValue=" + minTransactionValue +
                ", maxTransactionValue=" + maxTransactionValue +
                ", externalId='" + externalId + '\'' +
                ", ownOperation=" + ownOperation +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                ", extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
