/*
 * Requests the payment options for one product of one entity. Both keys are plain strings, and the
 * second constructor also passes request headers to BaseInput. The getters return the stored
 * values without change.
 */
package com.obledor.android.core.model.input.payments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class PaymentEntitiesOptionsInput extends BaseInput {

    private String entity;
    /**
     * Used together with entity; nothing here checks that the product belongs to that entity or
     * that either value is non-null.
     */
    private String productCode;

    public PaymentEntitiesOptionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String entity, String productCode) {
        super(version, extendedPropertiesList);
        this.entity = entity;
        this.productCode = productCode;
    }

    /**
     * Same as the first constructor, except that the headers map reaches BaseInput's
     * three-argument constructor.
     */
    public PaymentEntitiesOptionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String entity, String productCode) {
        super(version, extendedPropertiesList, headers);
        this.entity = entity;
        this.productCode = productCode;
    }

    public String getEntity() {
        return entity;
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String toString() {
        return "PaymentEntitiesOptionsInput{" +
                "entity='" + entity + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
