/*
 * Holds the filter and paging values for a query of scheduled transactions on one account. The
 * constructor takes them all at once, hands the extended properties to RequestObject and stores
 * the rest, and Gson reads the annotated fields when the body is written. The numeric filters are
 * boxed Integers, so any of them can be null; under Gson's default settings a null field is
 * omitted rather than sent as zero.
 */
package com.obledor.android.core.model.network.request.scheduled;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestScheduledTransactions extends RequestObject implements Serializable {

    /**
     * Keeps objects written through java.io serialization matching this class; changing it makes
     * previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -1145602250454275293L;

    /**
     * PageSize and PageIndex together pick the slice of results, for example a size of 20 with an
     * index of 2. Whether the index counts from 0 or 1 is not fixed by this class.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("ScheduleType")
    private Integer scheduleType;
    @SerializedName("ScheduleStatus")
    private Integer scheduleStatus;
    @SerializedName("RecurrenceType")
    private Integer recurrenceType;
    @SerializedName("TransferType")
    private Integer transferType;
    /**
     * Dates travel as plain strings with no parsing or range check here, so the caller decides
     * their format and their order.
     */
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;
    /**
     * Sent as its own string next to the page index; this class does not derive it from the other
     * fields.
     */
    @SerializedName("PaginationDate")
    private String paginationDate;

    /**
     * The arguments are stored in the order given. Swapping two adjacent Integer parameters, such
     * as scheduleType and scheduleStatus, still compiles but sends the wrong filters.
     */
    public RequestScheduledTransactions(List<ExtendedPropertie> extendedProperties, Integer pageSize, String accountNumber, Integer pageIndex, Integer scheduleType, Integer scheduleStatus, Integer recurrenceType, Integer transferType, String dateFrom, String dateTo, String paginationDate) {
        super(extendedProperties);
        this.pageSize = pageSize;
        this.accountNumber = accountNumber;
        this.pageIndex = pageIndex;
        this.scheduleType = scheduleType;
        this.scheduleStatus = scheduleStatus;
        this.recurrenceType = recurrenceType;
        this.transferType = transferType;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.paginationDate = paginationDate;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    public Integer getScheduleStatus() {
        return scheduleStatus;
    }

    public Integer getRecurrenceType() {
        return recurrenceType;
    }

    public void setRecurrenceType(Integer recurrenceType) {
        this.recurrenceType = recurrenceType;
    }

    public Integer getTransferType() {
        return transferType;
    }

    public void setTransferType(Integer transferType) {
        this.transferType = transferType;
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

    public String getPaginationDate() {
        return paginationDate;
    }

    @Override
    public String toString() {
        return "RequestScheduledTransactions{" +
                "pageSize=" + pageSize +
                ", accountNumber='" + accountNumber + '\'' +
                ", pageIndex=" + pageIndex +
                ", scheduleType=" + scheduleType +
                ", scheduleStatus=" + scheduleStatus +
                ", recurrenceType=" + recurrenceType +
                ", transferType=" + transferType +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", paginationDate='" + paginationDate + '\'' +
                '}';
    }
}
