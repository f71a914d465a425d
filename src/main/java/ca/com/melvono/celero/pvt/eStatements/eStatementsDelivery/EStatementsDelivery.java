package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One account's delivery choice as sent in the update request, under the serialized names below.
 */
public class EStatementsDelivery implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("IsStatementDelivery")
    private boolean isStatementDelivery;

    public EStatementsDelivery(String accountNumber, boolean isStatementDelivery) {
        this.accountNumber = accountNumber;
        this.isStatementDelivery = isStatementDelivery;
    }

    /**
     * Equality looks only at the account number, ignoring case and the delivery flag.
     */
    @Override
    public boolean equals(Object obj) {
        EStatementsDelivery other = (EStatementsDelivery) obj;
        return accountNumber.equalsIgnoreCase(other.accountNumber);
    }
}
