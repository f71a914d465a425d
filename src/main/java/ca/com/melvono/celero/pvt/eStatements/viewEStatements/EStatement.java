package ca.com.melvono.celero.pvt.eStatements.viewEStatements;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One e-statement of an account: its document id (sent back to fetch the PDF) and the period it
 * covers, shown as the statement's label.
 */
public class EStatement implements Serializable {

    @SerializedName("Id")
    private String id;
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;

    public String getId() {
        return id;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
