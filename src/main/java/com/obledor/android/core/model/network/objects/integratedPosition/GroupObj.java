/*
 * Holds a group's currency with its total assets and total liabilities. Gson reads the totals as
 * exact BigDecimal values. Only the currency can be changed after reading.
 */
package com.obledor.android.core.model.network.objects.integratedPosition;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GroupObj implements Serializable {

    @SerializedName("Currency")
    private String currency;

    /**
     * BigDecimal keeps the digits as sent, so 1234.50 keeps its trailing zero and a scale of 2.
     */
    @SerializedName("TotalAssets")
    private BigDecimal totalAssets;

    @SerializedName("TotalLiabilities")
    private BigDecimal totalLiabilities;

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getTotalAssets() {
        return totalAssets;
    }

    public BigDecimal getTotalLiabilities() {
        return totalLiabilities;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
