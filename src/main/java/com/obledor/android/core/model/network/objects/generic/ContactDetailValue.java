/*
 * Holds one labelled value of a transaction as Gson reads it: the transaction and label it belongs
 * to, the label's text and type, the value, and whether the customer may see it. Most fields come
 * only from the JSON. A few setters let code replace the id, the transaction, the description, the
 * value and the visibility.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One labelled value of an operation's details (e.g. the account or the amount of a transaction).
 */
public class ContactDetailValue implements Serializable {

    /**
     * Boxed, so null when the key is missing. The int ids below instead stay 0 when their key is
     * absent, which cannot be told apart from a real 0.
     */
    @SerializedName("ContactDetailValueId")
    private Integer contactDetailValueId;

    @SerializedName("TransactionId")
    private int transactionId;

    @SerializedName("TransactionLabelId")
    private int transactionLabelId;

    @SerializedName("LabelTypeId")
    private int labelTypeId;

    @SerializedName("TransactionLabelDescription")
    private String transactionLabelDescription;

    @SerializedName("LabelValue")
    private String labelValue;

    /**
     * Null when the key is missing, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    @SerializedName("CustomerVisible")
    private Boolean customerVisible;

    public Integer getContactDetailValueId() {
        return contactDetailValueId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public int getTransactionLabelId() {
        return transactionLabelId;
    }

    public int getLabelTypeId() {
        return labelTypeId;
    }

    public String getTransactionLabelDescription() {
        return transactionLabelDescription;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public Boolean getCustomerVisible() {
        return customerVisible;
    }

    /**
     * Writes contactDetailValueId, the same field that getContactDetailValueId returns.
     */
    public void setContactDetailId(Integer contactDetailValueId) {
        this.contactDetailValueId = contactDetailValueId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionLabelDescription(String transactionLabelDescription) {
        this.transactionLabelDescription = transactionLabelDescription;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setCustomerVisible(Boolean customerVisible) {
        this.customerVisible = customerVisible;
    }
}
