/*
 * Carries the product type id that a product list request filters on, alongside the version,
 * extended properties and headers passed to BaseInput; the value is set once and then only read.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetProductsInput extends BaseInput {

    private Integer productTypeId;

    /**
     * This is the only constructor, so a header map is always passed, unlike the sibling inputs
     * that also offer a form without headers.
     */
    public GetProductsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer productTypeId) {
        super(version, extendedPropertiesList, headers);
        this.productTypeId = productTypeId;
    }

    public Integer getProductTypeId() {
        return productTypeId;
    }

    @Override
    public String toString() {
        return "GetProductsInput{" +
                "productTypeId=" + productTypeId +
                '}';
    }
}
