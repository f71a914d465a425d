/*
 * Request model for cancelling a card, built on BaseTransactionInput and holding the card number
 * and a numeric reason code. Two constructors set both values and differ only in passing a header
 * map to the parent. The values are read through getters and never reassigned.
 */
package com.obledor.android.core.model.input.creditCards.cardCancellation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardCancellationInput extends BaseTransactionInput {

    private String cardNumber;
    /**
     * Boxed reason code; this class only passes its value through and does not interpret it.
     */
    private Integer reason;

    public CardCancellationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String cardNumber, Integer reason) {
        super(version, extendedPropertiesList);
        this.cardNumber = cardNumber;
        this.reason = reason;
    }

    public CardCancellationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String cardNumber, Integer reason) {
        super(version, extendedPropertiesList, headers);
        this.cardNumber = cardNumber;
        this.reason = reason;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getReason() {
        return reason;
    }

    /**
     * Prints only the two fields of this class.
     */
    @Override
    public String toString() {
        return "CardCancellationInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", reason=" + reason +
                '}';
    }
}
