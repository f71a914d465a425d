/*
 * Describes a query for a savings account's movements: account number, transaction type id, a date
 * range as strings, and a page index and size. Both constructors store these six values after
 * giving BaseInput the version and extended properties, the second also passing headers. No field
 * is checked or changed, so the range and paging are whatever the caller supplied.
 */
package com.obledor.android.core.model.input.savingsAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SavingsAccountTransactionsInput extends BaseInput {

    private String accountNumber;
    private Integer accountTransactionTypeId;
    /**
     * Dates are kept as strings, and nothing here ensures that dateFrom is not after dateTo.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * pageIndex and pageSize are boxed and unchecked, so null, zero and negative values pass
     * through. Index 2 with size 20 is stored as those two numbers, and no offset is computed
     * here.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public SavingsAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, Integer accountTransactionTypeId, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList);
        this.accountNumber = accountNumber;
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public SavingsAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, Integer accountTransactionTypeId, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList, headers);
        this.accountNumber = accountNumber;
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getAccountTransactionTypeId() {
        return accountTransactionTypeId;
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

    @Override
    public String toString() {
        // Strings are quoted and numbers are not, as in accountNumber='123', pageIndex=2.
        return "SavingsAccountTransactionsInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountTransactionTypeId=" + accountTransactionTypeId +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
