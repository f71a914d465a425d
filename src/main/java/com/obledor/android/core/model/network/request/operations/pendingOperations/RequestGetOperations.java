/*
 * Holds the filter, date range, paging and sort criteria for a query of operations as a
 * Gson-mapped body whose JSON keys come from the @SerializedName annotations, not from the Java
 * field names. The all-argument constructor hands the extended properties up to RequestObject and
 * stores every other argument exactly as given. The setters can then change single criteria
 * afterwards. Nothing is checked or defaulted here, so a null boxed value or list leaves that
 * criterion unset in the object, and toString renders every criterion declared in this class on
 * one line.
 */
package com.obledor.android.core.model.network.request.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance only succeeds if every non-transient field value, including
 * each AccountFilter in the list and whatever RequestObject holds, is serializable too. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing a
 * field changes it.
 */
public class RequestGetOperations extends RequestObject implements Serializable {

    @SerializedName("CustomerId")
    private String customerId;
    /**
     * ChannelIds, TransactionIds and StatusIds are all List<Integer> and sit close together in the
     * constructor, so swapping two of them still compiles.
     */
    @SerializedName("ChannelIds")
    private List<Integer> channelIds;
    @SerializedName("TransactionIds")
    private List<Integer> transactionIds;
    /**
     * The Java name is accountFilters but the JSON key is Accounts, so renaming the field leaves
     * the wire name alone, while editing the annotation changes it.
     */
    @SerializedName("Accounts")
    private List<AccountFilter> accountFilters;
    @SerializedName("StatusIds")
    private List<Integer> statusIds;
    /**
     * Boxed Double so either bound can be null; both are stored exactly as passed, and any
     * ordering between the minimum and maximum is up to the caller.
     */
    @SerializedName("MinTransactionValue")
    private Double minTransactionValue;
    @SerializedName("MaxTransactionValue")
    private Double maxTransactionValue;
    @SerializedName("ExternalId")
    private String externalId;
    @SerializedName("OwnOperation")
    private Boolean ownOperation;
    /**
     * Dates travel as plain strings, so the caller must already format them as the receiving side
     * reads them; nothing here parses beginDate or compares it with endDate.
     */
    @SerializedName("BeginDate")
    private String beginDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * Paging uses two boxed Integers with no range checks; which page number counts as the first
     * is not decided in this class.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageNumber")
    private Integer pageNumber;
    /**
     * orderBy is a free-form string and orderDescending a nullable flag; both are sent as given.
     */
    @SerializedName("OrderBy")
    private String orderBy;
    @SerializedName("OrderDescending")
    private Boolean orderDescending;
    /**
     * This id and value pair is a filter of its own and is separate from the extendedProperties
     * list passed to RequestObject in the constructor.
     */
    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;
    @SerializedName("ExtendedPropertyValue")
    private String extendedPropertyValue;

    /**
     * The eighteen positional parameters follow the field order, except that extendedProperties
     * comes first and goes to the superclass. For example, passing null for every argument after
     * customerId yields a request whose only criterion set in this class is CustomerId.
     */
    public RequestGetOperations(List<ExtendedPropertie> extendedProperties, String customerId, List<Integer> channelIds, List<Integer> transactionIds, List<AccountFilter> accountFilters, List<Integer> statusIds, Double minTransactionValue, Double maxTransactionValue,
                                String externalId, Boolean ownOperation, String beginDate, String endDate,
                                Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending, Integer extendedPropertyId, String extendedPropertyValue) {
        // Must be the first statement; the extended properties are handed to RequestObject and are
        // not held in any field of this class.
        super(extendedProperties);
        this.customerId = customerId;
        // List arguments are stored as the caller's own list objects, not copies, so later changes
        // to such a list also change this request.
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

    /**
     * The getters return the stored references directly, so a list obtained here is the same
     * object the request will serialize.
     */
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

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public Boolean getOwnOperation() {
        return ownOperation;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<Integer> getStatusIds() {
        return statusIds;
    }

    public List<Integer> getTransactionIds() {
        return transactionIds;
    }

    /**
     * The setters replace one field without validation, e.g. setPageNumber(2) on an existing
     * request asks for the next page while every other criterion stays as it was.
     */
    public void setAccountFilters(List<AccountFilter> accountFilters) {
        this.accountFilters = accountFilters;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null' while a
        // null list or number prints as bare null. The inherited extended properties are not
        // included.
        return "RequestGetOperations{" +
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
