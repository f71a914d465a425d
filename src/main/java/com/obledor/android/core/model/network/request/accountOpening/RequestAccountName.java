/*
 * Holds the offer, customer and chosen account name for an account-naming request, plus the
 * extended properties handed to the RequestObject constructor. Gson writes each field under the
 * JSON key given in its annotation. Callers build it through the constructor and may change values
 * through the setters before it is serialized.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAccountName extends RequestObject {
    /**
     * The annotation, not the field name, sets the JSON key. Renaming the Java field leaves the
     * wire format unchanged, but editing the string changes what the server receives.
     */
    @SerializedName("offerId")
    private String offerId;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("accountName")
    private String accountName;

    /**
     * No argument is checked, so nulls are stored as given. With Gson's default settings, null
     * fields are left out of the JSON.
     */
    public RequestAccountName(List<ExtendedPropertie> extendedProperties, String offerId, String customerId, String customerName,String accountName) {
        super(extendedProperties);
        this.offerId = offerId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null prints as 'null' and an empty name
        // prints as ''.
        return "RequestAccountName{" +
                "offerId='" + offerId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}
