/*
 * Pairs a transaction id with an AuthenticationData object, beside the extended properties held by
 * the base class. Gson writes the nested object as a JSON object under AuthenticationData, using
 * that type's own field mapping.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestChallenge extends RequestObject implements Serializable {

    private static final long serialVersionUID = 399793157008128586L;

    @SerializedName("TransactionId")
    private String transactionId;
    @SerializedName("AuthenticationData")
    private AuthenticationData authenticationData;

    /**
     * Both values are stored as given, so a null AuthenticationData is kept as null.
     */
    public RequestChallenge(List<ExtendedPropertie> extendedProperties, String transactionId, AuthenticationData authenticationData) {
        super(extendedProperties);
        this.transactionId = transactionId;
        this.authenticationData = authenticationData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public AuthenticationData getAuthenticationData() {
        return authenticationData;
    }

    public void setAuthenticationData(AuthenticationData authenticationData) {
        this.authenticationData = authenticationData;
    }

    @Override
    public String toString() {
        // authenticationData prints through its own toString, so whatever that type includes shows
        // up here.
        return "RequestChallenge{" +
                "transactionId='" + transactionId + '\'' +
                ", authenticationData=" + authenticationData +
                '}';
    }
}
