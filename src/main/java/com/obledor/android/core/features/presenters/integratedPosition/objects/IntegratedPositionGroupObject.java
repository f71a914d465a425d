/*
 * Serializable value holder for one currency group of the integrated position; it stores values
 * and computes nothing. Each setter replaces its field exactly as given, so the totals and
 * percentages agree with the asset and liability lists only if the caller sets them together.
 * Serializing it succeeds only when the contained product objects and their items can themselves
 * be serialized.
 */
package com.obledor.android.core.features.presenters.integratedPosition.objects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Assets and liabilities of one currency, with their totals and their shares of the group.
 */
public class IntegratedPositionGroupObject implements Serializable {

    private String currency;
    /**
     * Starts as an empty list rather than null, so callers can add to it or iterate over it before
     * any setter runs. setAssets keeps the list it is given and may replace this one with null;
     * liabilities behaves the same way.
     */
    private List<IntegratedPositionProductObject> assets = new ArrayList<>();
    private List<IntegratedPositionProductObject> liabilities = new ArrayList<>();
    /**
     * Null until it is set. No method here derives it from the lists, so it can drift from them if
     * the lists change afterwards.
     */
    private BigDecimal totalAssetsValue;
    private BigDecimal totalLiabilitiesValue;
    /**
     * Stored separately from the two totals, and nothing here checks it against them.
     */
    private BigDecimal totalValue;
    private BigDecimal totalAssetsPercentage;
    private BigDecimal totalLiabilitiesPercentage;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<IntegratedPositionProductObject> getAssets() {
        return assets;
    }

    public void setAssets(List<IntegratedPositionProductObject> assets) {
        this.assets = assets;
    }

    public List<IntegratedPositionProductObject> getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(List<IntegratedPositionProductObject> liabilities) {
        this.liabilities = liabilities;
    }

    public BigDecimal getTotalAssetsValue() {
        return totalAssetsValue;
    }

    public void setTotalAssetsValue(BigDecimal totalAssetsValue) {
        this.totalAssetsValue = totalAssetsValue;
    }

    public BigDecimal getTotalLiabilitiesValue() {
        return totalLiabilitiesValue;
    }

    public void setTotalLiabilitiesValue(BigDecimal totalLiabilitiesValue) {
        this.totalLiabilitiesValue = totalLiabilitiesValue;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    public BigDecimal getTotalAssetsPercentage() {
        return totalAssetsPercentage;
    }

    public void setTotalAssetsPercentage(BigDecimal totalAssetsPercentage) {
        this.totalAssetsPercentage = totalAssetsPercentage;
    }

    public BigDecimal getTotalLiabilitiesPercentage() {
        return totalLiabilitiesPercentage;
    }

    public void setTotalLiabilitiesPercentage(BigDecimal totalLiabilitiesPercentage) {
        this.totalLiabilitiesPercentage = totalLiabilitiesPercentage;
    }
}
