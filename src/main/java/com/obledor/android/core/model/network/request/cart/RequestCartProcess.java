/*
 * Request carrying one cart transaction UUID under CartTransactionId, plus extended properties
 * passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class RequestCartProcess extends RequestObject implements Serializable {

    /**
     * Explicit serial version, which keeps Java serialization compatible until it is changed.
     */
    private static final long serialVersionUID = -3278716218263578174L;

    /**
     * Gson's built-in UUID adapter writes this in its standard string form, such as
     * 123e4567-e89b-12d3-a456-426614174000.
     */
    @SerializedName("CartTransactionId")
    private UUID cartTransactionId;

    public RequestCartProcess(List<ExtendedPropertie> extendedProperties, UUID cartTransactionId) {
        super(extendedProperties);
        this.cartTransactionId = cartTransactionId;
    }

    public UUID getCartTransactionId() {
        return cartTransactionId;
    }

    public void setCartTransactionId(UUID cartTransactionId) {
        this.cartTransactionId = cartTransactionId;
    }

    @Override
    public String toString() {
        return "RequestCartProcess{" +
                "cartTransactionId=" + cartTransactionId +
                '}';
    }
}
