/*
 * Takes the shared error, status and headers from the cart process response, but the item list
 * from a separate argument. The items therefore need not be read from that response's body.
 */
package com.obledor.android.core.model.output.cart;

import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

/**
 * Result of checking out the cart: the execution status of every cart item.
 */
public class CartCheckoutPresenterOutput extends BaseOutput implements Serializable {

    private List<CartProcessItem> items;

    /**
     * The items are stored as passed, null included.
     */
    public CartCheckoutPresenterOutput(ResponseCartProcess response, List<CartProcessItem> items) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        this.items = items;
    }

    public List<CartProcessItem> getItems() {
        return items;
    }
}
