/*
 * Names the product and component whose interest rates are requested, both as plain strings, with
 * the common BaseInput values. One constructor forwards headers and the other does not; otherwise
 * they set the same two fields, which are read back through getters.
 */
package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class InterestRatesInput extends BaseInput {

    private String product;
    private String component;

    public InterestRatesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String product, String component) {
        super(version, extendedPropertiesList);
        this.product = product;
        this.component = component;
    }

    public InterestRatesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String product, String component) {
        super(version, extendedPropertiesList, headers);
        this.product = product;
        this.component = component;
    }

    public String getComponent() {
        return component;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public String toString() {
        // Both values are quoted, so a null product prints as product='null' rather than as an
        // empty string.
        return "InterestRatesInput{" +
                "product='" + product + '\'' +
                ", component='" + component + '\'' +
                '}';
    }
}
