/*
 * Builds a payment to an entity's product in two steps. First the parent constructor runs, then
 * the inherited setters store the account, reference and currency in BaseTransactionInput, while
 * entity, product and chosen option stay in this class. Both constructors fill exactly the same
 * fields and differ only in passing request headers to the parent. The getters expose only the
 * three fields held here.
 */
package com.obledor.android.core.model.input.payments.configurablePayments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;

import java.util.HashMap;
import java.util.List;

/**
 * Payment to an entity's product. Account, reference, currency and the workflow data are held by
 * BaseTransactionInput.
 */
public class ConfigurablePaymentInput extends BaseTransactionInput {

    private Entity entity;
    private PaymentEntityProduct product;
    /**
     * A PaymentOption rather than a number: the amount is the option picked from the product's
     * options, kept whole.
     */
    private PaymentOption amount;

    public ConfigurablePaymentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, Entity entity, PaymentEntityProduct product, PaymentOption amount, String reference, String currency) {
        // Java requires the super call first; the inherited setters can only be called after it,
        // because they write to the parent part of the object.
        super(version, extendedPropertiesList);
        setAccountNumber(accountNumber);
        this.entity = entity;
        this.product = product;
        this.amount = amount;
        // Reference and currency go through the parent's setters, so the getters of this class do
        // not return them.
        setReference(reference);
        setCurrency(currency);
    }

    public ConfigurablePaymentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, Entity entity, PaymentEntityProduct product, PaymentOption amount, String reference, String currency) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        this.entity = entity;
        this.product = product;
        this.amount = amount;
        setReference(reference);
        setCurrency(currency);
    }

    public PaymentOption getAmount() {
        return amount;
    }

    public Entity getEntity() {
        return entity;
    }

    public PaymentEntityProduct getProduct() {
        return product;
    }

    /**
     * Prints only entity, product and amount; the inherited account, reference and currency do not
     * appear in this string.
     */
    @Override
    public String toString() {
        return "ConfigurablePaymentInput{" +
                "entity=" + entity +
                ", product=" + product +
                ", amount=" + amount +
                '}';
    }
}
