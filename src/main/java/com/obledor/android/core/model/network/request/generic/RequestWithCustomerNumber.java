/*
 * Request body that carries one customer number, sent under the JSON key CustomerNumber, alongside
 * the extended properties handed to RequestObject's constructor; Java serialization is also
 * supported.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithCustomerNumber extends RequestObject implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it stops previously serialized instances
     * from loading.
     */
    private static final long serialVersionUID = 610450519628331674L;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    public RequestWithCustomerNumber(List<ExtendedPropertie> extendedProperties, String customerNumber) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public String toString() {
        return "RequestWithCustomerNumber{" +
                "customerNumber='" + customerNumber + '\'' +
                '}';
    }
}
