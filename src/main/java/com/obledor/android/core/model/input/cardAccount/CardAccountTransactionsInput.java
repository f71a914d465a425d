/*
 * Holds a card number, a date range as strings and paging values, set once by either constructor
 * with no setters. Both constructors pass the version argument to BaseInput as the component tag.
 * Only the second supplies a header map, so with the first the headers stay null.
 */
package com.obledor.android.core.model.input.cardAccount;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardAccountTransactionsInput extends BaseInput {

    private String cardNumber;
    /**
     * Dates are plain strings; the class neither parses them nor checks their format or that
     * dateFrom comes before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Boxed Integers, so either paging value may be null; nothing here checks that the index or
     * size is in range.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public CardAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Same as the first constructor, plus a header map handed to BaseInput.
     */
    public CardAccountTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList, headers);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getCardNumber() {
        return cardNumber;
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
     * Strings are quoted but numbers are not, so a null dateTo prints dateTo='null' while a null
     * pageSize prints pageSize=null; BaseInput fields are left out.
     */
    @Override
    public String toString() {
        return "CardAccountTransactionsInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
