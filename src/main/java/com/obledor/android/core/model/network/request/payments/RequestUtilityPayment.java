/*
 * Utility payment body built from a UtilityPaymentInput. The constructor reads five values out of
 * the input and passes the input's extended properties to RequestObject. Gson then writes those
 * values under the keys in the annotations. Amount and currency stay as text, so the input's
 * formatting reaches the JSON without any parsing or rounding here.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestUtilityPayment extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2766029164926893666L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("AmountCurrency")
    private String amountCurrency;
    @SerializedName("Entity")
    private String entity;
    @SerializedName("Reference")
    private String reference;

    /**
     * The input must not be null, because the super call reads from it first and would throw
     * NullPointerException before any field is set. Each value is read once, so reassigning the
     * input's fields later does not change this request.
     */
    public RequestUtilityPayment(UtilityPaymentInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.amount = input.getAmount();
        this.amountCurrency = input.getAmountCurrency();
        this.entity = input.getEntity();
        this.reference = input.getReference();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * This field has no setter, so the currency chosen at construction is the one sent.
     */
    public String getAmountCurrency() {
        return amountCurrency;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public String toString() {
        // All five fields are quoted here because they are all strings, amount included.
        return "RequestUtilityPayment{" +
                "accountNumber='" + accountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", amountCurrency='" + amountCurrency + '\'' +
                ", entity='" + entity + '\'' +
                ", reference='" + reference + '\'' +
                '}';
    }
}
