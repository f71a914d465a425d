/*
 * Body that asks for a product to be created. It sends a ProductId and a Force flag beside the
 * extended properties passed to RequestObject. The product id can be changed after construction,
 * but the force flag is fixed once the constructor sets it.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductCreate extends RequestObject implements Serializable {

    private static final long serialVersionUID = 853921794326530917L;

    @SerializedName("ProductId")
    private Integer productId;
    /**
     * The flag is boxed Boolean rather than boolean, so the constructor accepts null as well as
     * true and false.
     */
    @SerializedName("Force")
    private Boolean force;

    public RequestProductCreate(List<ExtendedPropertie> extendedProperties, Integer productId, Boolean force) {
        super(extendedProperties);
        this.productId = productId;
        this.force = force;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Boolean getForce() {
        return force;
    }

    @Override
    public String toString() {
        return "RequestProductCreate{" +
                "productId=" + productId +
                ", force=" + force +
                '}';
    }
}
