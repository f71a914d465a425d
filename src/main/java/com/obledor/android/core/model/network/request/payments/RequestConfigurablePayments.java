/*
 * Builds a payment request body from a ConfigurablePaymentInput, copying its extended properties,
 * account number, currency, entity, amount option, product and reference at construction time. The
 * request keeps whatever references the input's getters returned at that moment, so later setter
 * calls on the input are not seen here. Gson writes the six fields under the keys shown on them.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestConfigurablePayments extends RequestObject implements Serializable {

    private static final long serialVersionUID = -122838754569130130L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Entity")
    private Entity entity;
    /**
     * The "Amount" key carries a PaymentOption object rather than a number, so its JSON has
     * whatever structure Gson produces from PaymentOption's fields.
     */
    @SerializedName("Amount")
    private PaymentOption amount;
    @SerializedName("Product")
    private PaymentEntityProduct product;
    @SerializedName("Reference")
    private String reference;

    /**
     * input must not be null, because the first statement dereferences it and throws a
     * NullPointerException before any field is set.
     */
    public RequestConfigurablePayments(ConfigurablePaymentInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.currency = input.getCurrency();
        this.entity = input.getEntity();
        this.amount = input.getAmount();
        this.product = input.getProduct();
        this.reference = input.getReference();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public PaymentOption getAmount() {
        return amount;
    }

    public void setAmount(PaymentOption amount) {
        this.amount = amount;
    }

    public PaymentEntityProduct getProduct() {
        return product;
    }

    public void setProduct(PaymentEntityProduct product) {
        this.product = product;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public String toString() {
        // entity, amount and product print through their own toString methods, while the String
        // fields are quoted.
        return "RequestConfigurablePayments{" +
                "accountNumber='" + accountNumber + '\'' +
                ", currency='" + currency + '\'' +
                ", entity=" + entity +
                ", amount=" + amount +
                ", product=" + product +
                ", reference='" + reference + '\'' +
                '}';
    }
}
