/*
 * Holds the reply for a single cart transaction. Its "Result" key maps directly onto one
 * CartTransactionItem, with no inner result wrapper. Unlike the other responses here, it builds
 * its envelope with the longer base constructor, which also takes a message, a trace id and a
 * progress object.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseCartTransactionDetail extends ResponseObject {
    @SerializedName("Result")
    private CartTransactionItem cartTransactionItem;

    public ResponseCartTransactionDetail(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String message, String traceId, ProgressObj progress, Boolean success, String statusMessage, CartTransactionItem cartTransactionItem) {
        // The base constructor takes its arguments in the order error, messages, metaInfo,
        // message, traceId, progress, success, statusMessage, so success is passed in seventh
        // place here and not third as in the shorter form.
        super(error, apiMessages, metaInfo, message, traceId, progress, success, statusMessage);
        this.cartTransactionItem = cartTransactionItem;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    @Override
    public String toString() {
        // Only the transaction item is shown, because the envelope fields, including the trace id,
        // are not printed.
        return "ResponseCartTransactionDetail{" +
                "cartTransactionItem=" + cartTransactionItem +
                '}';
    }
}
