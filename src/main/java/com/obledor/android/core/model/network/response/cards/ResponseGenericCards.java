/*
 * Holds the reply for a page of cards. The shared ResponseObject envelope wraps a "Result" object
 * whose "Cards" key fills a list of Card, together with the "HasMorePages" flag and the "Count"
 * number. The result type is named ResponseCurrentAccountsListResult, and callers reach the cards
 * through getResult().getCards(). Because that type is a non-static inner class, each instance
 * belongs to an enclosing ResponseGenericCards.
 */
package com.obledor.android.core.model.network.response.cards;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseGenericCards extends ResponseObject implements Serializable {

    /**
     * Pins the Java serialization version of the outer class, so changing it breaks reading back
     * earlier serialized instances.
     */
    private static final long serialVersionUID = 2781259414627051038L;
    @SerializedName("Result")
    private ResponseCurrentAccountsListResult result;

    public ResponseGenericCards(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCurrentAccountsListResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCurrentAccountsListResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountsListResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericCards{" +
                "result=" + result +
                '}';
    }


    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing response, so
     * creating one needs an outer instance.
     */
    public class ResponseCurrentAccountsListResult extends ResponseResultObject implements Serializable {

        /**
         * Each class's serialVersionUID is checked on its own, so this one matching the outer
         * class's value does not link the two.
         */
        private static final long serialVersionUID = 2781259414627051038L;
        @SerializedName("Cards")
        private List<Card> cards = new ArrayList<>();
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;
        @SerializedName("Count")
        private Integer count;

        public ResponseCurrentAccountsListResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<Card> cards) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            // Replaces the empty-list default, so passing null leaves cards null rather than
            // empty.
            this.cards = cards;
        }

        public List<Card> getCards() {
            return cards;
        }

        public Integer getCount() {
            return count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setCards(List<Card> cards) {
            this.cards = cards;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }


        @Override
        public String toString() {
            return "ResponseCurrentAccountsListResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", cards=" + cards +
                    '}';
        }
    }
}
