/*
 * Adds one cart transaction UUID on top of BaseTransactionInput, set once by either constructor.
 * The version, the extended properties and, in the second form, a header map go to the matching
 * BaseTransactionInput constructor.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Cart transaction to check out; the credential type and token come from BaseTransactionInput.
 */
public class CartCheckoutPresenterInput extends BaseTransactionInput {

    /**
     * A java.util.UUID, so only a well-formed identifier can be held here, though the field may
     * still be null.
     */
    private UUID cartTransaction;

    public CartCheckoutPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, UUID cartTransaction) {
        super(version, extendedPropertiesList);
        this.cartTransaction = cartTransaction;
    }

    public CartCheckoutPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, UUID cartTransaction) {
        super(version, extendedPropertiesList, headers);
        this.cartTransaction = cartTransaction;
    }

    public UUID getCartTransaction() {
        return cartTransaction;
    }

    /**
     * Prints only the UUID, in its standard hyphenated text form; fields inherited from
     * BaseTransactionInput do not appear.
     */
    @Override
    public String toString() {
        return "CartCheckoutPresenterInput{" +
                "cartTransaction=" + cartTransaction +
                '}';
    }
}
