/*
 * Wraps one cart transaction UUID on top of BaseInput. The version argument becomes the component
 * tag, and only the second constructor sets a header map.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CartTransactionDetailsInput extends BaseInput {

    private UUID cartTransactionId;

    public CartTransactionDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, UUID cartTransactionId) {
        super(version, extendedPropertiesList);
        this.cartTransactionId = cartTransactionId;
    }

    /**
     * Same as the first constructor, plus the header map for BaseInput.
     */
    public CartTransactionDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, UUID cartTransactionId) {
        super(version, extendedPropertiesList, headers);
        this.cartTransactionId = cartTransactionId;
    }

    public UUID getCartTransactionId() {
        return cartTransactionId;
    }

    /**
     * Prints only the UUID, through UUID.toString, without the BaseInput fields.
     */
    @Override
    public String toString() {
        return "CartTransactionDetailsInput{" +
                "cartTransactionId=" + cartTransactionId +
                '}';
    }
}
