package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the e-statements list request: the account's statements grouped by year.
 */
public class ViewEStatementsResponse implements Serializable {

    @SerializedName("EStatementsByYears")
    private List<EStatementsByYear> eStatementsByYears;

    public List<EStatementsByYear> geteStatementsByYears() {
        return eStatementsByYears;
    }
}
