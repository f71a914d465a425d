/*
 * Wraps one card account number, and the version argument becomes BaseInput's component tag. Only
 * the second constructor also passes a header map, which otherwise stays null.
 */
package com.obledor.android.core.model.input.cardAccount;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardAccountsDetailsInput extends BaseInput {

    private String cardAccountNumber;

    public CardAccountsDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String cardAccountNumber) {
        super(version, extendedPropertiesList);
        this.cardAccountNumber = cardAccountNumber;
    }

    /**
     * Identical to the first constructor, except that the header map goes to BaseInput's
     * three-argument constructor.
     */
    public CardAccountsDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String cardAccountNumber) {
        super(version, extendedPropertiesList, headers);
        this.cardAccountNumber = cardAccountNumber;
    }

    public String getCardAccountNumber() {
        return cardAccountNumber;
    }

    /**
     * Prints the quoted account number only, without the BaseInput fields.
     */
    @Override
    public String toString() {
        return "CardAccountsDetailsInput{" +
                "cardAccountNumber='" + cardAccountNumber + '\'' +
                '}';
    }
}
