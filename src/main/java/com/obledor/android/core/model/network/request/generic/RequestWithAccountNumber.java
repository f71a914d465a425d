/*
 * A shared body made of one account number, written under AccountNumber, beside the extended
 * properties held by the base class. The setter lets one instance be pointed at another account.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithAccountNumber extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3580796482192688184L;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The number is stored as given, and a null number passes through unchanged.
     */
    public RequestWithAccountNumber(List<ExtendedPropertie> extendedProperties, String accountNumber) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "RequestWithAccountNumber{" +
                "accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
