/*
 * Request model for paying a card from a current account, holding the card number, the source
 * account and the amount. Currency and schedule are handed to inherited setters of
 * BaseTransactionInput. Each constructor calls the parent constructor, stores its three fields,
 * then sets currency and schedule, in that order. The two constructors differ only in passing a
 * header map.
 */
package com.obledor.android.core.model.input.creditCards.payments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CreditCardPaymentInput extends BaseTransactionInput {

    private String cardNumber;
    private String associatedCurrentAccount;
    /**
     * Kept as a string and passed through without parsing, so "100.50" stays exactly "100.50".
     */
    private String amount;

    public CreditCardPaymentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String cardNumber, String associatedCurrentAccount, String amount, String currency, ScheduleInput scheduleInput) {
        super(version, extendedPropertiesList);
        this.cardNumber = cardNumber;
        this.associatedCurrentAccount = associatedCurrentAccount;
        this.amount = amount;
        setCurrency(currency);
        // The schedule is stored in the parent; a null schedule is passed on unchanged.
        setScheduleInput(scheduleInput);
    }

    public CreditCardPaymentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String cardNumber, String associatedCurrentAccount, String amount, String currency, ScheduleInput scheduleInput) {
        super(version, extendedPropertiesList, headers);
        this.cardNumber = cardNumber;
        this.associatedCurrentAccount = associatedCurrentAccount;
        this.amount = amount;
        setCurrency(currency);
        setScheduleInput(scheduleInput);
    }

    public String getAmount() {
        return amount;
    }

    public String getAssociatedCurrentAccount() {
        return associatedCurrentAccount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Only the three local fields are printed; currency and schedule are left out.
     */
    @Override
    public String toString() {
        return "CreditCardPaymentInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", associatedCurrentAccount='" + associatedCurrentAccount + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
