/*
 * The result for one cart item after processing: its id and an Integer execution status code, both
 * read-only and filled by Gson from the response.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartProcessItem implements Serializable {

    @SerializedName("CartItemId")
    private String cartItemId;

    @SerializedName("ExecutionStatus")
    private Integer executionStatus;

    public String getCartItemId() {
        return cartItemId;
    }

    public Integer getExecutionStatus() {
        return executionStatus;
    }
}
