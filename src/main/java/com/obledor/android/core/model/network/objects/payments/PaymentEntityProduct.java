/*
 * Describes one product of a payment entity, as Gson reads it from the JSON keys Reference and
 * Description. The reference is a boxed Integer, so it stays null when the JSON lacks it, where a
 * primitive int would read 0.
 */
package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentEntityProduct implements Serializable {

    @SerializedName("Reference")
    private Integer reference;

    @SerializedName("Description")
    private String description;

    public Integer getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }

    public void setReference(Integer reference) {
        this.reference = reference;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
