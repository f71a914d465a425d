/*
 * Carries a customer's settings for one account: whether it is visible, whether it is the default,
 * and its display name. Extended properties are handed to RequestObject. Every field is set in the
 * constructor and can be replaced through a setter, and Gson maps the fields to lower camel case
 * JSON keys such as accountNumber.
 */
package com.obledor.android.core.model.network.request.currentAccounts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAccountPersonalization extends RequestObject {

    @SerializedName("customerNumber")
    private String customerNumber;

    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * These are Boolean wrappers rather than primitives, so each flag can also be null when the
     * caller passes null.
     */
    @SerializedName("isVisible")
    private Boolean isVisible;

    @SerializedName("isDefault")
    private Boolean isDefault;

    @SerializedName("accountName")
    private String accountName;

    /**
     * In this constructor extended properties come last, while other requests here take them
     * first, so positional calls need checking against this order.
     */
    public RequestAccountPersonalization(String customerNumber, String accountNumber, Boolean isVisible, Boolean isDefault, String accountName, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.accountNumber = accountNumber;
        this.isVisible = isVisible;
        this.isDefault = isDefault;
        this.accountName = accountName;

    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * The setter names follow the getIsDefault and getIsVisible getters rather than the field
     * names, so each getter and setter pair keeps a matching name.
     */
    public void setIsDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setIsVisible(Boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "RequestAccountPersonalization{" +
                "customerNumber='" + customerNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", isVisible=" + isVisible +
                ", isDefault=" + isDefault +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}
