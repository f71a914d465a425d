package ca.com.melvono.celero.objects.etransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step of an e-Transfer's history: the status it reached and when.
 */
public class TransactionDetailHistoryResponse implements Serializable {

    @SerializedName("Status")
    private String status;
    @SerializedName("Date")
    private String date;

    public String getStatus() {
        return status;
    }

    /**
     * Server date.
     */
    public String getDate() {
        return date;
    }
}
