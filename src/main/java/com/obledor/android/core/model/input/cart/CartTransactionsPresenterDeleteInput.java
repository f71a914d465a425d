/*
 * Holds one cart transaction UUID on top of BaseInput, set once by either constructor. The version
 * argument becomes the component tag, and only the second form supplies headers.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CartTransactionsPresenterDeleteInput extends BaseInput {

    private UUID cartTransaction;

    /**
     * The header map stays null with this form.
     */
    public CartTransactionsPresenterDeleteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, UUID cartTransaction) {
        super(version, extendedPropertiesList);
        this.cartTransaction = cartTransaction;
    }

    public CartTransactionsPresenterDeleteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, UUID cartTransaction) {
        super(version, extendedPropertiesList, headers);
        this.cartTransaction = cartTransaction;
    }

    public UUID getCartTransaction() {
        return cartTransaction;
    }

    /**
     * Prints only the UUID and none of the BaseInput fields.
     */
    @Override
    public String toString() {
        return "CartTransactionsPresenterDeleteInput{" +
                "cartTransaction=" + cartTransaction +
                '}';
    }
}
