/*
 * Describes a request for one page of an account's transactions: an account number, a date range,
 * a page index and size, and a transaction type id. The constructor fills all six fields and
 * setters let each one change. One object can therefore be reused for a following page by changing
 * only pageIndex. Gson writes the fields under the keys shown.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Which account transactions a document is made of: the account, the date range and the page.
 */
public class CoreAccountTransactionsInput implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The dates are plain Strings sent as given. This class neither parses nor checks them, so
     * their format and whether from comes before to are up to the caller.
     */
    @SerializedName("DateFrom")
    private String dateFrom;

    @SerializedName("DateTo")
    private String dateTo;

    /**
     * Boxed Integers: with Gson's default settings, a null here is left out of the JSON rather
     * than sent as 0.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;

    @SerializedName("PageSize")
    private Integer pageSize;

    @SerializedName("AccountTransactionTypeId")
    private Integer accountTransactionTypeId;

    public CoreAccountTransactionsInput(String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize, Integer accountTransactionTypeId) {
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.accountTransactionTypeId = accountTransactionTypeId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getAccountTransactionTypeId() {
        return accountTransactionTypeId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setAccountTransactionTypeId(Integer accountTransactionTypeId) {
        this.accountTransactionTypeId = accountTransactionTypeId;
    }
}
