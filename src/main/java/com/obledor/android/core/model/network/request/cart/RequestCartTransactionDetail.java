/*
 * Request naming one cart transaction by UUID under CartTransactionId. Unlike RequestCartProcess,
 * it takes no extended properties.
 */
package com.obledor.android.core.model.network.request.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class RequestCartTransactionDetail extends RequestObject implements Serializable {

    /**
     * Fixed serial version, and changing it breaks reading earlier serialized forms.
     */
    private static final long serialVersionUID = 3261053889153660040L;

    @SerializedName("CartTransactionId")
    private UUID cartTransactionId;

    public RequestCartTransactionDetail(UUID cartTransactionId) {
        // Passes null to RequestObject, so this request supplies no extended properties.
        super(null);
        this.cartTransactionId = cartTransactionId;
    }

    public UUID getCartTransactionId() {
        return cartTransactionId;
    }

    public void setCartTransactionId(UUID cartTransactionId) {
        this.cartTransactionId = cartTransactionId;
    }

    /**
     * Shows the UUID through its toString, or null if none was set.
     */
    @Override
    public String toString() {
        return "RequestCartTransactionDetail{" +
                "cartTransactionId=" + cartTransactionId +
                '}';
    }
}
