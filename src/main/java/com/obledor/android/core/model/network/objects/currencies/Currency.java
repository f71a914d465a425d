/*
 * Formatting data for a currency: name, symbol, number of decimal places and a pattern, read by
 * Gson from the service.
 */
package com.obledor.android.core.model.network.objects.currencies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    /**
     * An Integer wrapper, so it is null when missing, and unboxing it directly, for example into a
     * scale for rounding, then throws NullPointerException.
     */
    @SerializedName("DecimalPlaces")
    private Integer decimalPlaces;

    /**
     * The pattern has no setter, so it only ever comes from deserialization.
     */
    @SerializedName("Pattern")
    private String pattern;

    public String getName() {
        return name;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Integer getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getPattern() {
        return pattern;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDecimalPlaces(Integer decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }
}
