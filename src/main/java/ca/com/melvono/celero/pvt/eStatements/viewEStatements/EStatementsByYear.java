package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The e-statements of one year, a group header of the e-statements list.
 */
public class EStatementsByYear implements Serializable {

    @SerializedName("Year")
    private String year;
    @SerializedName("EStatements")
    private List<EStatement> eStatements;

    public String getYear() {
        return year;
    }

    public List<EStatement> getEStatements() {
        return eStatements;
    }
}
