/*
 * A card transaction reduced to one field, its date, kept as the string found under the JSON key
 * "Date".
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardTransaction implements Serializable {

    @SerializedName("Date")
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
