/*
 * Builds the body for a transaction authentication call. A transactionLevel flag, a transaction id
 * and a string parameter map are set in the constructor, next to the extended properties held by
 * RequestObject.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RequestTransactionAuthenticationService extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3816689568014131335L;

    /**
     * Boxed Boolean, so three states can reach serialization: true, false, or null, which Gson's
     * default settings omit.
     */
    @SerializedName("TransactionLevel")
    private Boolean transactionLevel;
    @SerializedName("TransactionId")
    private String transactionId;
    /**
     * Held by reference, so the caller's later edits to the map change what is sent.
     */
    @SerializedName("Parameters")
    private HashMap<String, String> parameters;

    public RequestTransactionAuthenticationService(List<ExtendedPropertie> extendedProperties, Boolean transactionLevel, String transactionId, HashMap<String, String> parameters) {
        super(extendedProperties);
        this.transactionLevel = transactionLevel;
        this.transactionId = transactionId;
        this.parameters = parameters;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        // Leaves out the extended properties, since super.toString() is not called.
        return "RequestTransactionAuthenticationService{" +
                "transactionLevel=" + transactionLevel +
                ", transactionId='" + transactionId + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
