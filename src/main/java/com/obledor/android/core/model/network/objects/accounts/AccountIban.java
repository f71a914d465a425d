/*
 * Gson reads the JSON keys IBAN and SWIFT into the two fields; with no setters, they only change
 * through deserialization.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountIban implements Serializable {

    @SerializedName("IBAN")
    private String iban;

    @SerializedName("SWIFT")
    private String swift;

    public String getIban() {
        return iban;
    }

    public String getSwift() {
        return swift;
    }
}
