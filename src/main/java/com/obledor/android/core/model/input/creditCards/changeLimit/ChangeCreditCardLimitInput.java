/*
 * Request model for changing a card's limit, holding the card number, the requested limit and the
 * previous limit as strings. The currency is passed to an inherited setter of
 * BaseTransactionInput. Both constructors follow the same steps and differ only in the header map.
 */
package com.obledor.android.core.model.input.creditCards.changeLimit;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ChangeCreditCardLimitInput extends BaseTransactionInput {

    private String cardNumber;
    /**
     * Amounts are strings, so no number parsing or rounding happens here; whatever text the caller
     * gives is what the getters return.
     */
    private String limit;
    private String oldLimit;

    public ChangeCreditCardLimitInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String cardNumber, String limit, String oldLimit, String currency) {
        super(version, extendedPropertiesList);
        this.cardNumber = cardNumber;
        this.limit = limit;
        this.oldLimit = oldLimit;
        setCurrency(currency);
    }

    public ChangeCreditCardLimitInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String cardNumber, String limit, String oldLimit, String currency) {
        super(version, extendedPropertiesList, headers);
        this.cardNumber = cardNumber;
        this.limit = limit;
        this.oldLimit = oldLimit;
        setCurrency(currency);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLimit() {
        return limit;
    }

    public String getOldLimit() {
        return oldLimit;
    }

    /**
     * Currency is held by the parent and is not printed.
     */
    @Override
    public String toString() {
        return "ChangeCreditCardLimitInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", limit='" + limit + '\'' +
                ", oldLimit='" + oldLimit + '\'' +
                '}';
    }
}
