/*
 * Gson fills the abbreviation and name from the JSON keys Abbreviation and Name. Only the name has
 * a setter, so the abbreviation stays as received.
 */
package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment entity (e.g. a mobile operator).
 */
public class Entity implements Serializable {

    @SerializedName("Abbreviation")
    private String abbreviation;

    @SerializedName("Name")
    private String name;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
