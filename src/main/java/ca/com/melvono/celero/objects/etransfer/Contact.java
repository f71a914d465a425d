/*
 * Read-only value and type pair mapped from the "Value" and "Type" keys; TransactionResponse holds
 * a list of these.
 */
package ca.com.melvono.celero.objects.etransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contact implements Serializable {
    @SerializedName("Value")
    private String value;

    @SerializedName("Type")
    private String type;

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
