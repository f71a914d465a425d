package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the e-statements list request: the account and the date up to which statements are
 * listed.
 */
public class ViewEStatementsRequest implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountBranchId")
    private String accountBranch;
    @SerializedName("EndDate")
    private String endDate;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountBranch(String accountBranch) {
        this.accountBranch = accountBranch;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
