/*
 * Read-only request value: all three fields are set once by the constructor and only read
 * afterwards through getters, while BaseInput keeps the version and extended properties.
 */
package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Transaction whose authentication is asked for, whether it is asked at transaction level, and the
 * values shown in the authentication message.
 */
public class TransactionAuthenticationServiceInput extends BaseInput {

    private boolean transactionLevel;
    private int transactionId;
    /**
     * The constructor keeps the caller's map itself rather than a copy, and the getter returns
     * that same instance, so later changes to it by either side are seen by both.
     */
    private HashMap<String, String> hashMapForTransactionAuthentication;

    /**
     * Takes no headers; the BaseInput constructor without them is used.
     */
    public TransactionAuthenticationServiceInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, boolean transactionLevel, int transactionId, HashMap<String, String> hashMapForTransactionAuthentication) {
        super(version, extendedPropertiesList);
        this.transactionLevel = transactionLevel;
        this.transactionId = transactionId;
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return hashMapForTransactionAuthentication;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public boolean isTransactionLevel() {
        return transactionLevel;
    }

    /**
     * The map is printed through HashMap's own toString, with entries in no fixed order.
     */
    @Override
    public String toString() {
        return "TransactionAuthenticationServiceInput{" +
                "transactionLevel=" + transactionLevel +
                ", transactionId=" + transactionId +
                ", hashMapForTransactionAuthentication=" + hashMapForTransactionAuthentication +
                '}';
    }
}
