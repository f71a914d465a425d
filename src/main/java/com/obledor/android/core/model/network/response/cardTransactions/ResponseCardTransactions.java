/*
 * Holds the reply for a page of card transactions. The common ResponseObject envelope sits around
 * a "Result" object that carries the "CardTransactions" list, a "HasMorePages" flag and a "Count"
 * number. A caller goes through getResult() to reach the list and the paging values. The result
 * type is a non-static inner class, so each instance is bound to the response that encloses it.
 */
package com.obledor.android.core.model.network.response.cardTransactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCardTransactions  extends ResponseObject implements Serializable {

    /**
     * Fixes the serialization stream version, so changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = -3983622520016297486L;
    @SerializedName("Result")
    private ResponseCardTransactionsResult result;

    public ResponseCardTransactions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCardTransactionsResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCardTransactionsResult getResult() {
        return result;
    }

    public void setResult(ResponseCardTransactionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result, because super.toString() is not called and the inherited
        // envelope fields are skipped.
        return "ResponseCardTransactions{" +
                "result=" + result +
                '}';
    }


    /**
     * Each instance holds a hidden reference to its enclosing ResponseCardTransactions, so
     * constructing it needs an outer instance (outer.new ResponseCardTransactionsResult(...)).
     */
    public class ResponseCardTransactionsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -5744135431788352365L;
        @SerializedName("CardTransactions")
        private List<CardTransaction> cardTransactions = new ArrayList<>();
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;
        @SerializedName("Count")
        private Integer count;

        /**
         * The order is hasMorePages, count, transactions, which is not the order used by the
         * payment options result, so positional calls must follow this signature.
         */
        public ResponseCardTransactionsResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<CardTransaction> cardTransactions) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            // Overwrites the empty-list default, so a null argument leaves cardTransactions null
            // rather than empty.
            this.cardTransactions = cardTransactions;
        }

        public List<CardTransaction> getCardTransactions() {
            return cardTransactions;
        }

        public Integer getCount() {
            return count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setCardTransactions(List<CardTransaction> cardTransactions) {
            this.cardTransactions = cardTransactions;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            return "ResponseCardTransactionsResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", cardTransactions=" + cardTransactions +
                    '}';
        }
    }
}
