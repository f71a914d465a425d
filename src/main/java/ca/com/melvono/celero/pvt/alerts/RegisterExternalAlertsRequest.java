/*
 * Holds the account number for an external-alerts registration request; Gson writes the field
 * under the JSON key AccountNumber, and the class is Java-serializable too.
 */
package ca.com.melvono.celero.pvt.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RegisterExternalAlertsRequest extends RequestObject implements Serializable {

    @SerializedName("AccountNumber")
    protected String accountNumber;

    public RegisterExternalAlertsRequest(String accountNumber){
        this.accountNumber = accountNumber;
    }
}
