/*
 * Gson fills all four fields from the service. The contact detail value id is read-only, while the
 * label, the value and the visibility flag can be changed.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One labelled value of a transaction in the cart.
 */
public class CartTransactionItemValues implements Serializable {

    @SerializedName("ContactDetailValueId")
    private Integer contactDetailValueId;

    @SerializedName("TransactionLabelDescription")
    private String transactionLabelDescription;

    /**
     * The value stays a string whatever the label describes, so any amounts or dates among the
     * values need converting by the caller.
     */
    @SerializedName("LabelValue")
    private String labelValue;

    /**
     * A Boolean wrapper that is null when the key is absent, so treat null separately from false
     * when deciding what to show.
     */
    @SerializedName("CustomerVisible")
    private Boolean customerVisible;

    public Integer getContactDetailValueId() {
        return contactDetailValueId;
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
