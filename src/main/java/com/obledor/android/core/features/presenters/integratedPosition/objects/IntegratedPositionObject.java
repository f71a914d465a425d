/*
 * Serializable top-level holder for the integrated position shown to the view. It stores plain
 * values and keeps no derived state.
 */
package com.obledor.android.core.features.presenters.integratedPosition.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer's integrated position as shown to the view: holder, default currency and one group
 * of assets and liabilities per currency.
 */
public class IntegratedPositionObject implements Serializable {

    private String firstHolderName;
    private String defaultCurrency;
    /**
     * Empty, not null, until it is replaced. setCurrencyGroups stores the given list itself rather
     * than a copy, so later changes to that list show through here.
     */
    private List<IntegratedPositionGroupObject> currencyGroups = new ArrayList<>();

    public String getFirstHolderName() {
        return firstHolderName;
    }

    public void setFirstHolderName(String firstHolderName) {
        this.firstHolderName = firstHolderName;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public List<IntegratedPositionGroupObject> getCurrencyGroups() {
        return currencyGroups;
    }

    public void setCurrencyGroups(List<IntegratedPositionGroupObject> currencyGroups) {
        this.currencyGroups = currencyGroups;
    }
}
