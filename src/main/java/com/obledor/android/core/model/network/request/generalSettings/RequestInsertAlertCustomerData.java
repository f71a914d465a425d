/*
 * Carries a culture string and a customer id, written under the Culture and CustomerId keys, with
 * the extended properties passed to the base class. Both values have setters.
 */
package com.obledor.android.core.model.network.request.generalSettings;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestInsertAlertCustomerData extends RequestObject implements Serializable {

    private static final long serialVersionUID = 629587883874963030L;

    /**
     * This is a plain string with no format check here; whatever is given is sent as the Culture
     * value.
     */
    @SerializedName("Culture")
    private String culture;
    @SerializedName("CustomerId")
    private String customerId;

    /**
     * The culture comes before customerId, and both are strings, so a call that swaps them
     * compiles without error.
     */
    public RequestInsertAlertCustomerData(List<ExtendedPropertie> extendedProperties, String culture, String customerId) {
        super(extendedProperties);
        this.culture = culture;
        this.customerId = customerId;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String toString() {
        return "RequestInsertAlertCustomerData{" +
                "culture='" + culture + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
