/*
 * Carries a country together with the customer's id, name and id number, a BigDecimal process id
 * and a type string, plus the extended properties passed to the superclass. Gson maps each field
 * to its annotated key. Values are set together through the constructor and can be replaced one by
 * one through the setters before serialization.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.math.BigDecimal;
import java.util.List;

public class RequestCountry extends RequestObject {
    @SerializedName("country")
    private String country;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("customerIdNumber")
    private String customerIdNumber;
    /**
     * BigDecimal keeps the id exact, and Gson emits it as an unquoted JSON number.
     */
    @SerializedName("processId")
    private BigDecimal processId;
    @SerializedName("type")
    private String type;



    /**
     * The four String parameters before processId sit side by side, so mixing up their order
     * compiles without error. The argument order must match this signature.
     */
    public RequestCountry(List<ExtendedPropertie> extendedProperties, String country, String customerId, String customerName, String customerIdNumber,BigDecimal processId, String type) {
        super(extendedProperties);
        this.country = country;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerIdNumber = customerIdNumber;
        this.processId = processId;
        this.type = type;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerIdNumber() {
        return customerIdNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public BigDecimal getProcessId() {
        return processId;
    }

    public String getType() {
        return type;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerIdNumber(String customerIdNumber) {
        this.customerIdNumber = customerIdNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setProcessId(BigDecimal processId) {
        this.processId = processId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // processId is wrapped in quotes here even though it is numeric, so an id of 7 prints as
        // processId='7' while the JSON body carries 7.
        return "RequestCountry{" +
                "country='" + country + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerIdNumber='" + customerIdNumber + '\'' +
                ", processId='" + processId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
