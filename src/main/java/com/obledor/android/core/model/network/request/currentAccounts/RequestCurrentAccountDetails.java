/*
 * Wraps one account number, written under AccountNumber, with the extended properties passed to
 * the base class. Its JSON has the same shape as RequestWithAccountNumber, but it is a separate
 * type, so code that expects one of them cannot take the other.
 */
package com.obledor.android.core.model.network.request.currentAccounts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCurrentAccountDetails extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2378697601420536924L;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The number is stored as given; nothing checks it for null or format.
     */
    public RequestCurrentAccountDetails(List<ExtendedPropertie> extendedProperties, String accountNumber) {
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
        return "RequestCurrentAccountDetails{" +
                "accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
