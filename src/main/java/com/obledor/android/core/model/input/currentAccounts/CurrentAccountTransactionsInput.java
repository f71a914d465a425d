/*
 * Paged query for one current account's transactions between two dates, with the same fields as
 * IssuedChequesInput. Its single constructor passes the version and extended properties to
 * BaseInput without headers. Dates stay as strings and page values as boxed integers, so nulls
 * survive unchanged.
 */
package com.obledor.android.core.model.input.currentAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class CurrentAccountTransactionsInput extends BaseInput {

    private String accountNumber;
    private String dateFrom;
    private String dateTo;
    private Integer pageIndex;
    private Integer pageSize;

    public CurrentAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList);
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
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

    /**
     * Prints all five fields, with the dates and account number in quotes and the page values
     * bare.
     */
    @Override
    public String toString() {
        return "CurrentAccountTransactionsInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
