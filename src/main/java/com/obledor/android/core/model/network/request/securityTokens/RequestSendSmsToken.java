/*
 * Builds the body that asks for an SMS token for one transaction. The transaction id and a
 * string-to-string parameter map are stored next to the extended properties that RequestObject
 * keeps.
 */
package com.obledor.android.core.model.network.request.securityTokens;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RequestSendSmsToken extends RequestObject implements Serializable {

    private static final long serialVersionUID = 873136259258168421L;

    @SerializedName("TransactionId")
    private String transactionId;
    /**
     * Gson writes the HashMap as a JSON object whose keys are the map keys. The map is held by
     * reference, so changes the caller makes after construction appear in the body that is sent.
     */
    @SerializedName("Parameters")
    private HashMap<String, String> parameters;

    public RequestSendSmsToken(List<ExtendedPropertie> extendedProperties, String transactionId, HashMap<String, String> parameters) {
        super(extendedProperties);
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

    /**
     * The map prints through HashMap.toString, so its entries appear in no fixed order.
     */
    @Override
    public String toString() {
        return "RequestSendSmsToken{" +
                "transactionId='" + transactionId + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
