/*
 * Builds a utility top-up. The account goes to BaseTransactionInput through the inherited setter
 * after the parent constructor runs, while the account currency, entity, chosen option and custom
 * amount are kept here. The two constructors assign the same fields and differ only in passing
 * request headers to the parent.
 */
package com.obledor.android.core.model.input.payments.utilityTopup;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;

import java.util.HashMap;
import java.util.List;

/**
 * Utility top-up: the entity, the chosen top-up option or a custom amount, and the account currency.
 * Account and the workflow data are held by BaseTransactionInput.
 */
public class UtilityTopupInput extends BaseTransactionInput {

    /**
     * Held in this class's own field; the constructor does not call the inherited setCurrency, so
     * this value is read through getAccountCurrency.
     */
    private String accountCurrency;
    private Entity entity;
    /**
     * Despite its name, this field holds the chosen PaymentOption, not a number.
     */
    private PaymentOption amount;
    /**
     * Text kept next to the option, not instead of it; both may be set at once, and no code here
     * picks one or parses the text.
     */
    private String customAmount;

    public UtilityTopupInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String accountCurrency, Entity entity, PaymentOption amount, String customAmount) {
        super(version, extendedPropertiesList);
        setAccountNumber(accountNumber);
        this.accountCurrency = accountCurrency;
        this.entity = entity;
        this.amount = amount;
        this.customAmount = customAmount;
    }

    public UtilityTopupInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String accountCurrency, Entity entity, PaymentOption amount, String customAmount) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        this.accountCurrency = accountCurrency;
        this.entity = entity;
        this.amount = amount;
        this.customAmount = customAmount;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public PaymentOption getAmount() {
        return amount;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Prints the four fields of this class; the inherited account number is not included.
     */
    @Override
    public String toString() {
        return "UtilityTopupInput{" +
                "accountCurrency='" + accountCurrency + '\'' +
                ", entity=" + entity +
                ", amount=" + amount +
                ", customAmount='" + customAmount + '\'' +
                '}';
    }
}
