/*
 * Paged query for cheques issued on one account within a date window, built through one of two
 * constructors and read back through getters. It extends BaseInput rather than
 * BaseTransactionInput, so it carries the version, extended properties and optional headers but
 * none of the transaction fields. The dates are kept as plain strings, so nothing here parses or
 * checks their format or order.
 */
package com.obledor.android.core.model.input.cheques;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class IssuedChequesInput extends BaseInput {

    private String accountNumber;
    private String dateFrom;
    private String dateTo;
    /**
     * Boxed, so an unset page index or size stays null rather than defaulting to 0.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public IssuedChequesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList);
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public IssuedChequesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList, headers);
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
     * All five fields are printed, with string values in quotes; a null date shows as 'null'.
     */
    @Override
    public String toString() {
        return "IssuedChequesInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
