/*
 * Request value naming, by its numeric id, the transaction whose configuration is asked for, on
 * top of the version, extended properties and optional headers kept by BaseInput; transactionId is
 * fixed at construction, with no setter.
 */
package com.obledor.android.core.model.input.transactionConfiguration;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class TransactionConfigurationInput extends BaseInput {

    private int transactionId;

    public TransactionConfigurationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, int transactionId) {
        super(version, extendedPropertiesList);
        this.transactionId = transactionId;
    }

    /**
     * Differs from the constructor above only in passing request headers on to BaseInput.
     */
    public TransactionConfigurationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, int transactionId) {
        super(version, extendedPropertiesList, headers);
        this.transactionId = transactionId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    /**
     * Prints transactionId alone; BaseInput's fields are not part of the text.
     */
    @Override
    public String toString() {
        return "TransactionConfigurationInput{" +
                "transactionId=" + transactionId +
                '}';
    }
}
