/*
 * Requests the products of one payment entity, which is identified by a string. One constructor
 * passes only the version and extended properties to BaseInput; the other also passes request
 * headers.
 */
package com.obledor.android.core.model.input.payments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class PaymentEntitiesProductsInput extends BaseInput {

    private String entity;

    public PaymentEntitiesProductsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String entity) {
        super(version, extendedPropertiesList);
        this.entity = entity;
    }

    /**
     * The headers go to the parent; the entity is stored here in the same way as in the first
     * constructor.
     */
    public PaymentEntitiesProductsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String entity) {
        super(version, extendedPropertiesList, headers);
        this.entity = entity;
    }

    public String getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "PaymentEntitiesProductsInput{" +
                "entity='" + entity + '\'' +
                '}';
    }
}
