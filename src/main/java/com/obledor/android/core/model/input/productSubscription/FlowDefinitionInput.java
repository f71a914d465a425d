/*
 * Requests the flow definition for one product id, with version, extended properties and, if
 * given, request headers passed to BaseInput.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class FlowDefinitionInput extends BaseInput {

    /**
     * Boxed Integer, so it may be null; it is stored without a check.
     */
    private Integer productId;

    public FlowDefinitionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer productId) {
        super(version, extendedPropertiesList);
        this.productId = productId;
    }

    /**
     * Same as the first constructor, except that the headers map goes to the parent.
     */
    public FlowDefinitionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer productId) {
        super(version, extendedPropertiesList, headers);
        this.productId = productId;
    }

    public Integer getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "FlowDefinitionInput{" +
                "productId=" + productId +
                '}';
    }
}
