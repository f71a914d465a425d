/*
 * Serializable holder for the values of one product type within a currency group. It has no logic
 * of its own.
 */
package com.obledor.android.core.features.presenters.integratedPosition.objects;

import com.obledor.android.core.model.network.objects.integratedPosition.Value;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * All values of one product type within a currency group, with their total and its share of the
 * group.
 */
public class IntegratedPositionProductObject implements Serializable {

    private int productType;
    private BigDecimal totalValue;
    private BigDecimal totalValuePercentage;
    /**
     * This list has no setter: callers fill it by adding to the list that getItems returns, which
     * is this same instance. Serialization works only if each Value is serializable.
     */
    private List<Value> items = new ArrayList<>();

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    public void setTotalValuePercentage(BigDecimal totalValuePercentage) {
        this.totalValuePercentage = totalValuePercentage;
    }

    public List<Value> getItems() {
        return items;
    }
}
