package ca.com.melvono.celero.objects;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;

import java.io.Serializable;

/**
 * A transaction of the cart and whether it is selected (for executing or deleting the selected
 * ones together).
 */
public class TransactionCartSelectedItem implements Serializable {

    private final CartTransactionItem cartTransactionItem;
    private final boolean selected;

    public TransactionCartSelectedItem(CartTransactionItem cartTransactionItem, boolean selected) {
        this.cartTransactionItem = cartTransactionItem;
        this.selected = selected;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public boolean isSelected() {
        return selected;
    }
}
