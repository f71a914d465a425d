/*
 * Request for a page of the user's cart, filtered by a From/Until date range, transaction type,
 * channel and account, and sorted by a named field in ascending or descending order. Gson writes
 * all nine values, and the extended properties go to RequestObject. From, until and transaction
 * type have no setters, so they are fixed once constructed. The paging, sorting, channel and
 * account values can be changed afterwards, for example to move to the next page by raising
 * pageNumber.
 */
package com.obledor.android.core.model.network.request.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUserCart extends RequestObject implements Serializable {

    /**
     * Explicit serial version, and changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 2759791806145151081L;

    @SerializedName("From")
    private String from;
    @SerializedName("Until")
    private String until;
    @SerializedName("TransactionType")
    private Integer transactionType;
    @SerializedName("Channel")
    private Integer channel;
    @SerializedName("Account")
    private String account;
    /**
     * PageSize and PageNumber are boxed, and under Gson's default settings null values are left
     * out of the JSON.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageNumber")
    private Integer pageNumber;
    /**
     * OrderBy is sent as free text, and this class does not check which names are valid.
     */
    @SerializedName("OrderBy")
    private String orderBy;
    @SerializedName("OrderDescending")
    private Boolean orderDescending;

    /**
     * Passes the first argument to RequestObject and stores the other nine as given. Their order
     * (from, until, type, channel, account, size, number, orderBy, descending) must be kept,
     * because several share a type and a swap still compiles.
     */
    public RequestUserCart(List<ExtendedPropertie> extendedProperties, String from, String until, Integer transactionType, Integer channel, String account, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(extendedProperties);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    public String getFrom() {
        return from;
    }

    public String getUntil() {
        return until;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    /**
     * Lists the nine fields of this class and quotes the Strings; nothing from RequestObject is
     * included.
     */
    @Override
    public String toString() {
        return "RequestUserCart{" +
                "from='" + from + '\'' +
                ", until='" + until + '\'' +
                ", transactionType=" + transactionType +
                ", channel=" + channel +
                ", account='" + account + '\'' +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                '}';
    }
}
