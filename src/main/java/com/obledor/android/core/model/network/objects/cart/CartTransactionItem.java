/*
 * Holds a transaction pending in the cart: its description, amount, currency, creation time and
 * the labelled values that make it up. Gson fills it from the service, and every field except the
 * item id can also be set by the app.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A transaction waiting in the user's cart.
 */
public class CartTransactionItem implements Serializable {

    @SerializedName("CartTransactionItemId")
    private String cartTransactionItemId;

    /**
     * A primitive int, so a missing "TransactionId" key leaves 0 rather than null. The getter
     * boxes it into an Integer that is therefore never null.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    @SerializedName("TransactionDescription")
    private String transactionDescription;

    /**
     * BigDecimal keeps the amount exactly as written in the JSON. For example 10.10 stays 10.10
     * with scale 2 instead of becoming a binary double approximation.
     */
    @SerializedName("TransactionValue")
    private BigDecimal transactionValue;

    @SerializedName("TransactionCurrency")
    private String transactionCurrency;

    @SerializedName("Created")
    private String created;

    @SerializedName("Values")
    private List<CartTransactionItemValues> values;

    public String getCartTransactionItemId() {
        return cartTransactionItemId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public BigDecimal getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getCreated() {
        return created;
    }

    public List<CartTransactionItemValues> getValues() {
        return values;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public void setTransactionValue(BigDecimal transactionValue) {
        this.transactionValue = transactionValue;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setValues(List<CartTransactionItemValues> values) {
        this.values = values;
    }
}
