/*
 * Holds the reply describing a cart and its transactions. The shared ResponseObject envelope wraps
 * a "Result" object that carries the cart's UUID, its "Created" and "Modified" values, and two
 * lists of CartTransactionItem. Those lists, under the keys "TransactionsAvailable" and
 * "TransactionsUnavailable", hold the items the server placed on either side. Callers read
 * everything through getResult(). The result type is a non-static inner class, so each instance
 * belongs to an enclosing ResponseCartTransactions.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ResponseCartTransactions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCartTransactionsResult result;

    public ResponseCartTransactions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCartTransactionsResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCartTransactionsResult getResult() {
        return result;
    }

    public void setResult(ResponseCartTransactionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result, because super.toString() is not called and the envelope fields
        // are not included.
        return "ResponseCartTransactions{" +
                "result=" + result +
                '}';
    }


    /**
     * Being a non-static inner class, each instance keeps a reference to its enclosing response,
     * so building one needs outer.new ResponseCartTransactionsResult(...).
     */
    public class ResponseCartTransactionsResult extends ResponseResultObject implements Serializable {

        @SerializedName("TransactionsAvailable")
        private List<CartTransactionItem> transactionsAvailable = new ArrayList<>();
        @SerializedName("TransactionsUnavailable")
        private List<CartTransactionItem> transactionsUnavailable = new ArrayList<>();
        @SerializedName("CartId")
        private UUID cartId;
        @SerializedName("Created")
        private String created;
        @SerializedName("Modified")
        private String modified;

        /**
         * The argument order cartId, created, modified, available, unavailable differs from the
         * field order, and the two lists share a type, so swapping them would compile without
         * error.
         */
        public ResponseCartTransactionsResult(List<ExtendedPropertie> extendedProperties, UUID cartId, String created, String modified, List<CartTransactionItem> transactionsAvailable, List<CartTransactionItem> transactionsUnavailable) {
            super(extendedProperties);
            this.cartId = cartId;
            this.created = created;
            this.modified = modified;
            this.transactionsAvailable = transactionsAvailable;
            this.transactionsUnavailable = transactionsUnavailable;
        }

        public UUID getCartId() {
            return cartId;
        }

        public String getCreated() {
            return created;
        }

        public String getModified() {
            return modified;
        }

        public List<CartTransactionItem> getTransactionsAvailable() {
            return transactionsAvailable;
        }

        public List<CartTransactionItem> getTransactionsUnavailable() {
            return transactionsUnavailable;
        }

        public void setCartId(UUID cartId) {
            this.cartId = cartId;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setTransactionsAvailable(List<CartTransactionItem> transactionsAvailable) {
            this.transactionsAvailable = transactionsAvailable;
        }

        public void setTransactionsUnavailable(List<CartTransactionItem> transactionsUnavailable) {
            this.transactionsUnavailable = transactionsUnavailable;
        }

        @Override
        public String toString() {
            return "ResponseCartTransactionsResult{" +
                    "cartId=" + cartId +
                    ", created='" + created + '\'' +
                    ", modified='" + modified + '\'' +
                    ", transactionsAvailable=" + transactionsAvailable +
                    ", transactionsUnavailable=" + transactionsUnavailable +
                    '}';
        }
    }
}
