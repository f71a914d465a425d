/*
 * Builds cart transaction detail output: BaseOutput gets the error, status and headers, and the
 * transaction item is read straight from the response rather than from a nested result.
 */
package com.obledor.android.core.model.output.cart;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CartTransactionDetailsOutput extends BaseOutput implements Serializable {

    private CartTransactionItem cartTransactionItem;

    public CartTransactionDetailsOutput(ResponseCartTransactionDetail response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Stores whatever the response's getter returns, which may be null.
        this.cartTransactionItem = response.getCartTransactionItem();
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }
}
