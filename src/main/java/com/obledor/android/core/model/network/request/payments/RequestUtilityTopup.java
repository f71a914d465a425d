/*
 * Utility top-up body built from a UtilityTopupInput. The constructor copies the account number
 * and currency as text, the chosen Entity and PaymentOption as objects, and a custom amount as a
 * string. The input's extended properties go to RequestObject. Gson writes each value under the
 * key in its annotation, so Entity and Amount carry whatever those nested types serialize to.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestUtilityTopup extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4005610503802342367L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountCurrency")
    private String accountCurrency;
    @SerializedName("Entity")
    private Entity entity;
    /**
     * The key is Amount, but the field holds a PaymentOption object; the separate customAmount
     * field is the one that carries an amount as a string.
     */
    @SerializedName("Amount")
    private PaymentOption amount;
    @SerializedName("CustomAmount")
    private String customAmount;

    /**
     * The input must not be null, since the super call reads from it first. Entity and amount keep
     * the object references the input's getters return, so changes made to those objects
     * afterwards show up when this request is serialized.
     */
    public RequestUtilityTopup(UtilityTopupInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.accountCurrency = input.getAccountCurrency();
        this.entity = input.getEntity();
        this.amount = input.getAmount();
        this.customAmount = input.getCustomAmount();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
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

    /**
     * There is no setter, so the custom amount is fixed at construction.
     */
    public String getCustomAmount() {
        return customAmount;
    }

    @Override
    public String toString() {
        // Entity and amount are not quoted because they print through their own toString methods.
        return "RequestUtilityTopup{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountCurrency='" + accountCurrency + '\'' +
                ", entity=" + entity +
                ", amount=" + amount +
                ", customAmount='" + customAmount + '\'' +
                '}';
    }
}
