/*
 * Describes one page of issued cheques for an account between two dates: the page size and index,
 * the account number and the date range, with the extended properties passed to the base class.
 * Gson writes these under PageSize, PageIndex, AccountNumber, DateFrom and DateTo. setPageIndex
 * lets one instance be reused for a later page.
 */
package com.obledor.android.core.model.network.request.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestIssuedCheques extends RequestObject implements Serializable {

    private static final long serialVersionUID = -179887860643599268L;

    /**
     * This is an Integer rather than an int, so it may be null.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Dates are plain strings; no format is checked, and nothing checks that DateFrom comes before
     * DateTo.
     */
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;

    /**
     * For example, (props, 20, 2, "ACC", from, to) yields a body with "PageSize":20 and
     * "PageIndex":2 beside the account and date keys.
     */
    public RequestIssuedCheques(List<ExtendedPropertie> extendedProperties, Integer pageSize, Integer pageIndex, String accountNumber, String dateFrom, String dateTo) {
        super(extendedProperties);
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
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

    @Override
    public String toString() {
        return "RequestIssuedCheques{" +
                "pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                ", accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                '}';
    }
}
