/*
 * Same fields, constructors and getters as CardAccountTransactionsInput: a card number, a date
 * range as strings and paging values, set once with no setters. The version argument becomes
 * BaseInput's component tag, and only the second constructor supplies a header map.
 */
package com.obledor.android.core.model.input.cardTransactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardTransactionsInput extends BaseInput {

    private String cardNumber;
    /**
     * Plain strings that are neither parsed nor checked here, including whether dateFrom comes
     * before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Boxed, so null is allowed, and no range check is made on either value.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public CardTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Adds the header map, passed to BaseInput's three-argument constructor; the first form leaves
     * it null.
     */
    public CardTransactionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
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
     * Strings appear in quotes and numbers bare, so pageIndex 2 with a null dateFrom prints
     * dateFrom='null' and pageIndex=2; BaseInput fields are omitted.
     */
    @Override
    public String toString() {
        return "CardTransactionsInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
