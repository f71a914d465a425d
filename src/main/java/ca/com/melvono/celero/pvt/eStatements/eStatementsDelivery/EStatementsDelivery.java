/*
 * Holds one account's statement-delivery choice and is serialized with Gson as "AccountNumber" and
 * "IsStatementDelivery". Equality and hashing use only the account number, ignoring case.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EStatementsDelivery implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("IsStatementDelivery")
    private boolean isStatementDelivery;

    public EStatementsDelivery(String accountNumber, boolean isStatementDelivery) {
        this.accountNumber = accountNumber;
        this.isStatementDelivery = isStatementDelivery;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EStatementsDelivery)) {
            return false;
        }
        EStatementsDelivery other = (EStatementsDelivery) obj;
        // isStatementDelivery is ignored here, so two entries for the same account with opposite
        // flags count as equal.
        return accountNumber.equalsIgnoreCase(other.accountNumber);
    }

    @Override
    public int hashCode() {
        if (accountNumber == null) {
            return 0;
        }
        // Each character is folded to lower case so that hashing matches equalsIgnoreCase; for
        // example, "Ab" and "aB" both give 31*97+98 = 3105.
        int h = 0;
        for (int i = 0; i < accountNumber.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(accountNumber.charAt(i)));
        }
        return h;
    }
}
