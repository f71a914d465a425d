/*
 * Gson model of a transaction rule: a transaction type, a list of transaction ids, and for each
 * source product the destination products available to it. Keys absent from the JSON leave the
 * matching field null, and the getters return the stored lists themselves.
 */
package ca.com.melvono.celero.pvt.transactionRules;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionRule implements Serializable {

    @SerializedName("ObledorTransactionId")
    private ArrayList<Integer> obledorTransactionId;
    @SerializedName("TransactionRuleSourceTargets")
    private ArrayList<TransactionRuleSourceTargets> transactionRuleSourceTargets;
    @SerializedName("TransactionType")
    private String transactionType;

    ArrayList<Integer> getObledorTransactionId() {
        return obledorTransactionId;
    }

    ArrayList<TransactionRuleSourceTargets> getTransactionRuleSourceTargets() {
        return transactionRuleSourceTargets;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
