/*
 * Body asking for customer interest rates. It names a Product and a Component as strings,
 * alongside the extended properties passed to RequestObject. Both values are set by the
 * constructor and can be replaced through setters before the request is serialized.
 */
package com.obledor.android.core.model.network.request.savingProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCustomerInterestRates extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3673307283498944372L;

    @SerializedName("Product")
    private String product;
    @SerializedName("Component")
    private String component;

    /**
     * Product and component are both strings passed by position, so swapping them compiles without
     * error. Neither value is checked for null.
     */
    public RequestCustomerInterestRates(List<ExtendedPropertie> extendedProperties, String product, String component) {
        super(extendedProperties);
        this.product = product;
        this.component = component;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    @Override
    public String toString() {
        // Only product and component are printed; nothing from RequestObject appears.
        return "RequestCustomerInterestRates{" +
                "product='" + product + '\'' +
                ", component='" + component + '\'' +
                '}';
    }
}
