package ca.com.melvono.celero.pvt.transactionRules;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of the transaction rules service: the rules that say which products may take part in
 * which transactions, or a message when the service could not give them.
 */
public class TransactionRulesResponse implements Serializable {

    @SerializedName("Success")
    private boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("TransactionRules")
    private ArrayList<TransactionRule> transactionRules;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TransactionRule> getTransactionRules() {
        return transactionRules;
    }
}
