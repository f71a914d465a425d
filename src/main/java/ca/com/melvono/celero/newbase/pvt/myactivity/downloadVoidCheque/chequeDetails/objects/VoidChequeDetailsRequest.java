/*
 * Carries the account number for a void cheque details request. Gson serializes the private field
 * under the key AccountNumber, and the class has no getter.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoidChequeDetailsRequest implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    public VoidChequeDetailsRequest(String accountNumber) {
        this.accountNumber = accountNumber;
    }

}
