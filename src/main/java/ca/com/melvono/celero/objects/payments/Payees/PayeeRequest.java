/*
 * Request body naming a payee by identifier, name and account number; the fields are set once in
 * the constructor and have no accessors, so they are read only through serialization.
 */
package ca.com.melvono.celero.objects.payments.Payees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayeeRequest implements Serializable{

    @SerializedName("PayeeId")
    private String payeeId;

    @SerializedName("PayeeName")
    private String payName;

    @SerializedName("PayeeAccountNumber")
    private String payeeAccountNumber;

    public PayeeRequest(String payeeId, String payName, String payeeAccountNumber) {
        this.payeeId = payeeId;
        this.payName = payName;
        this.payeeAccountNumber = payeeAccountNumber;
    }
}
