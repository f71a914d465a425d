/*
 * Request body for changing a card's credit limit. It holds the card number, the new and previous
 * limits and the currency, all as strings, and passes the extended properties up to the base
 * class. Gson writes them under CardNumber, Limit, OldLimit and Currency.
 */
package com.obledor.android.core.model.network.request.changeCreditLimit;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestChangeCreditLimit extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1291607423627723007L;

    @SerializedName("CardNumber")
    private String cardNumber;
    /**
     * Amounts are strings, so no number format or range is checked here and the text is sent as
     * given.
     */
    @SerializedName("Limit")
    private String limit;
    /**
     * This field is set only through the constructor, because no setter exists.
     */
    @SerializedName("OldLimit")
    private String oldLimit;
    @SerializedName("Currency")
    private String currency;

    /**
     * The new limit comes before the old one, and both are strings, so a call that swaps them
     * still compiles.
     */
    public RequestChangeCreditLimit(String cardNumber, String limit, String oldLimit, String currency, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.limit = limit;
        this.oldLimit = oldLimit;
        this.currency = currency;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOldLimit() {
        return oldLimit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "RequestChangeCreditLimit{" +
                "cardNumber='" + cardNumber + '\'' +
                ", limit='" + limit + '\'' +
                ", oldLimit='" + oldLimit + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
