/*
 * Nine request fields sit on top of BaseInput: a date range as strings, transaction type and
 * channel as Integer codes, an account, page size and number, and a sort field with its direction.
 * Both constructors set all nine, and there are no setters afterwards. The version argument
 * becomes BaseInput's component tag, and only the second constructor supplies a header map. Every
 * field is boxed or a reference, so any of them may be null, and nothing here validates them.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Filters, paging and ordering for listing the user's cart transactions.
 */
public class CartTransactionsPresenterGetCartInput extends BaseInput {

    /**
     * Kept as strings; the class does not parse them or check that from comes before until.
     */
    private String from;
    private String until;
    /**
     * Integer codes passed through unchanged; this class gives them no meaning and does not check
     * them.
     */
    private Integer transactionType;
    private Integer channel;
    private String account;
    /**
     * Neither pageSize nor pageNumber is checked for range or sign here.
     */
    private Integer pageSize;
    private Integer pageNumber;
    /**
     * The sort field and direction are stored as given; a null orderDescending stays null rather
     * than defaulting to false or true.
     */
    private String orderBy;
    private Boolean orderDescending;

    public CartTransactionsPresenterGetCartInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String from, String until, Integer transactionType, Integer channel, String account, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(version, extendedPropertiesList);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    /**
     * Same as the first constructor, plus the header map handed to BaseInput's three-argument
     * constructor.
     */
    public CartTransactionsPresenterGetCartInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String from, String until, Integer transactionType, Integer channel, String account, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(version, extendedPropertiesList, headers);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    public String getAccount() {
        return account;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getFrom() {
        return from;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public String getUntil() {
        return until;
    }

    /**
     * Strings are quoted, while numbers and the flag are not. With pageSize 20, pageNumber 2,
     * orderBy null and orderDescending true, the text contains pageSize=20, pageNumber=2,
     * orderBy='null', orderDescending=true. BaseInput fields are left out.
     */
    @Override
    public String toString() {
        return "CartTransactionsPresenterGetCartInput{" +
                "from='" + from + '\'' +
                ", until='" + until + '\'' +
                ", transactionType=" + transactionType +
                ", channel=" + channel +
                ", account='" + account + '\'' +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                '}';
    }
}
