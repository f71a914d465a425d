/*
 * Holds the product id and force flag of a product creation request, with the common version and
 * extended properties handed to BaseInput. The two constructors differ only in whether a header
 * map is also forwarded. Both set the same two fields, which have getters but no setters.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ProductCreateInput extends BaseInput {

    private Integer productId;
    /**
     * A Boolean object, so it may be null as well as true or false, and toString then prints
     * force=null.
     */
    private Boolean force;

    public ProductCreateInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer productId, Boolean force) {
        super(version, extendedPropertiesList);
        this.productId = productId;
        this.force = force;
    }

    public ProductCreateInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer productId, Boolean force) {
        super(version, extendedPropertiesList, headers);
        this.productId = productId;
        this.force = force;
    }

    public Boolean getForce() {
        return force;
    }

    public Integer getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductCreateInput{" +
                "productId=" + productId +
                ", force=" + force +
                '}';
    }
}
