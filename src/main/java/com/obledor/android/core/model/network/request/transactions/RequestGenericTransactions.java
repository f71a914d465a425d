/*
 * Carries the filter for a paged list of account transactions: a transaction type id, an account,
 * a date range, and a page index and size. The constructor receives all of them, and Gson writes
 * them under the annotated keys. The extended properties are kept by RequestObject; every other
 * field here is a boxed type or a String and so may be null.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGenericTransactions extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4075061667305522131L;

    /**
     * Boxed Integer, so a caller can pass null. Under Gson's default settings that leaves the key
     * out of the body instead of sending 0.
     */
    @SerializedName("AccountTransactionTypeId")
    private Integer accountTransactionTypeId;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Both dates are strings with no parsing here, and nothing in this class checks that DateFrom
     * comes before DateTo.
     */
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("PageSize")
    private Integer pageSize;

    /**
     * Parameters follow the field order, with pageIndex before pageSize. Both are Integer, so
     * swapping them compiles and asks for the wrong page.
     */
    public RequestGenericTransactions(List<ExtendedPropertie> extendedProperties, Integer accountTransactionTypeId, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(extendedProperties);
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public Integer getAccountTransactionTypeId() {
        return accountTransactionTypeId;
    }

    public void setAccountTransactionTypeId(Integer accountTransactionTypeId) {
        this.accountTransactionTypeId = accountTransactionTypeId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "RequestGenericTransactions{" +
                "accountTransactionTypeId=" + accountTransactionTypeId +
                ", accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
