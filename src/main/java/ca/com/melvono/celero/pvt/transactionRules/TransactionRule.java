package ca.com.melvono.celero.pvt.transactionRules;

import c.f.c.y.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so every field type, including TransactionRuleSourceTargets, must stay
 * serializable too.
 */
public class TransactionRule implements Serializable {

    @c_2("ObledorTransactionId")
    private ArrayList<Integer> obledorTransactionId;
    @c_2("TransactionRuleSourceTargets")
    private ArrayList<TransactionRuleSourceTargets> transactionRuleSourceTargets;
    @c_2("TransactionType")
    private String transactionType;

    /**
     * Package-private. The list is returned as held, not copied.
     */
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
