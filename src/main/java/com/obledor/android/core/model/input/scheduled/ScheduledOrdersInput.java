/*
 * Holds the filters and paging of a scheduled orders query: account number, schedule type and
 * status, recurrence and transfer types, a date range, page index and size, and a pagination date.
 * Both constructors store all ten values after BaseInput receives the version, extended properties
 * and, in the second, headers. Each field has a getter and none has a setter, so changing a filter
 * or moving to another page needs a new instance.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Filters and paging of the scheduled orders list.
 */
public class ScheduledOrdersInput extends BaseInput {

    private String accountNumber;
    /**
     * Integer codes stored as passed, and each of them may be null.
     */
    private Integer scheduleType;
    private Integer scheduleStatus;
    private Integer recurrenceType;
    private Integer transferType;
    /**
     * The date range is kept as strings, not parsed, and the order of dateFrom and dateTo is not
     * checked.
     */
    private String dateFrom;
    private String dateTo;
    private Integer pageIndex;
    private Integer pageSize;
    /**
     * A date string kept next to pageIndex and pageSize; it is stored and returned as given, and
     * no link to them is enforced here.
     */
    private String paginationDate;

    /**
     * Ten request values follow the two BaseInput ones. scheduleType, scheduleStatus,
     * recurrenceType and transferType are adjacent Integers, so mixing up their order compiles and
     * silently changes the filter.
     */
    public ScheduledOrdersInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, Integer scheduleType, Integer scheduleStatus, Integer recurrenceType, Integer transferType, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize, String paginationDate) {
        super(version, extendedPropertiesList);
        this.accountNumber = accountNumber;
        this.scheduleType = scheduleType;
        this.scheduleStatus = scheduleStatus;
        this.recurrenceType = recurrenceType;
        this.transferType = transferType;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.paginationDate = paginationDate;
    }

    public ScheduledOrdersInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, Integer scheduleType, Integer scheduleStatus, Integer recurrenceType, Integer transferType, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize, String paginationDate) {
        super(version, extendedPropertiesList, headers);
        this.accountNumber = accountNumber;
        this.scheduleType = scheduleType;
        this.scheduleStatus = scheduleStatus;
        this.recurrenceType = recurrenceType;
        this.transferType = transferType;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.paginationDate = paginationDate;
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

    public String getPaginationDate() {
        return paginationDate;
    }

    public Integer getRecurrenceType() {
        return recurrenceType;
    }

    public Integer getScheduleStatus() {
        return scheduleStatus;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public Integer getTransferType() {
        return transferType;
    }

    @Override
    public String toString() {
        // Prints every field declared here in constructor order, quoting the four strings and
        // leaving the six Integer values bare.
        return "ScheduledOrdersInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", scheduleType=" + scheduleType +
                ", scheduleStatus=" + scheduleStatus +
                ", recurrenceType=" + recurrenceType +
                ", transferType=" + transferType +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", paginationDate='" + paginationDate + '\'' +
                '}';
    }
}
