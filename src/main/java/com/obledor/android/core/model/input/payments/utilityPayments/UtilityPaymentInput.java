/*
 * Builds a utility payment to an entity. The account and reference go to BaseTransactionInput
 * through the inherited setters after the parent constructor runs. The entity, amount and amount
 * currency stay in this class as plain strings. The two constructors differ only in passing
 * request headers to the parent.
 */
package com.obledor.android.core.model.input.payments.utilityPayments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Utility payment to an entity with a reference. Account, reference and the workflow data are held
 * by BaseTransactionInput.
 */
public class UtilityPaymentInput extends BaseTransactionInput {

    private String entity;
    /**
     * Both the amount and its currency are kept as text and never parsed or checked against each
     * other here.
     */
    private String amount;
    private String amountCurrency;

    public UtilityPaymentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String entity, String reference, String amount, String amountCurrency) {
        super(version, extendedPropertiesList);
        // The account and reference are passed to the parent's setters, so no getter of this class
        // returns them.
        setAccountNumber(accountNumber);
        this.entity = entity;
        setReference(reference);
        this.amount = amount;
        this.amountCurrency = amountCurrency;
    }

    /**
     * Same assignments as the first constructor, with the headers map added to the parent call.
     */
    public UtilityPaymentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String entity, String reference, String amount, String amountCurrency) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        this.entity = entity;
        setReference(reference);
        this.amount = amount;
        this.amountCurrency = amountCurrency;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public String getEntity() {
        return entity;
    }

    /**
     * The inherited account and reference are not part of this string; only entity, amount and
     * amount currency are printed.
     */
    @Override
    public String toString() {
        return "UtilityPaymentInput{" +
                "entity='" + entity + '\'' +
                ", amount='" + amount + '\'' +
                ", amountCurrency='" + amountCurrency + '\'' +
                '}';
    }
}
