/*
 * Holds the request data for sending an SMS token on a transaction: a transaction id and a
 * string-to-string map, on top of the operation id and extended properties handed to BaseInput.
 * The map is stored by reference, so changes made later to that map object show up here.
 */
package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SendSmsTokenInput extends BaseInput {
    private int transactionId;
    private HashMap<String, String> hashMapForSmsToken;

    public SendSmsTokenInput(Integer operationId, List<ExtendedPropertie> extendedProperties, int transactionId, HashMap<String, String> hashMapForSmsToken) {
        super(operationId, extendedProperties);
        this.transactionId = transactionId;
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    /**
     * Differs from the first constructor only by the extra data map, which goes to the
     * three-argument BaseInput constructor and is not kept in this class.
     */
    public SendSmsTokenInput(Integer operationId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> data, int transactionId, HashMap<String, String> hashMapForSmsToken) {
        super(operationId, extendedProperties, data);
        this.transactionId = transactionId;
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    public HashMap<String, String> getHashMapForSmsToken() {
        return hashMapForSmsToken;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setHashMapForSmsToken(HashMap<String, String> hashMapForSmsToken) {
        this.hashMapForSmsToken = hashMapForSmsToken;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "SendSmsTokenInput{" +
                "transactionId=" + transactionId +
                ", hashMapForSmsToken=" + hashMapForSmsToken +
                '}';
    }
}
