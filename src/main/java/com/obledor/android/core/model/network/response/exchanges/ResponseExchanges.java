/*
 * Models the exchanges reply. ResponseObject holds the envelope, and the "Result" JSON object maps
 * to a nested result with an "Exchanges" array, an "ExchangeCount" number and a "Description"
 * text. The count is stored as sent and never compared with the list, so a reply with two
 * exchanges and ExchangeCount 7 keeps both values. The nested constructor takes its arguments in a
 * different order from the field declarations.
 */
package com.obledor.android.core.model.network.response.exchanges;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseExchanges extends ResponseObject {

    private static final long serialVersionUID = 3860669686989313982L;
    @SerializedName("Result")
    private ResponseExchangesResult result;

    public ResponseExchanges(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metainfo, String id, ResponseExchangesResult result) {
        super(error, messages, success, metainfo, id);
        this.result = result;
    }

    public ResponseExchangesResult getResult() {
        return result;
    }

    public void setResult(ResponseExchangesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseExchanges{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so creating it with new requires an enclosing ResponseExchanges
     * instance.
     */
    public class ResponseExchangesResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 6420261006878526246L;
        /**
         * Starts as an empty list, but the constructor always overwrites it, so a null argument
         * leaves it null.
         */
        @SerializedName("Exchanges")
        private List<Exchange> exchanges = new ArrayList<>();
        /**
         * Boxed, so it can be null; unboxing it to an int in that case throws a
         * NullPointerException.
         */
        @SerializedName("ExchangeCount")
        private Integer exchangeCount;
        @SerializedName("Description")
        private String description;

        /**
         * Argument order is count, then description, then list, the reverse of the field
         * declarations, so callers must pass the exchanges last.
         */
        public ResponseExchangesResult(List<ExtendedPropertie> extendedProperties, Integer exchangeCount, String description, List<Exchange> exchanges) {
            super(extendedProperties);
            this.exchangeCount = exchangeCount;
            this.description = description;
            this.exchanges = exchanges;
        }

        public String getDescription() {
            return description;
        }

        public Integer getExchangeCount() {
            return exchangeCount;
        }

        /**
         * Gives back the stored list reference, so caller edits change this result.
         */
        public List<Exchange> getExchanges() {
            return exchanges;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExchangeCount(Integer exchangeCount) {
            this.exchangeCount = exchangeCount;
        }

        public void setExchanges(List<Exchange> exchanges) {
            this.exchanges = exchanges;
        }

        @Override
        public String toString() {
            // Prints the count, the quoted description, then each exchange through its own
            // toString.
            return "ResponseExchangesResult{" +
                    "exchangeCount=" + exchangeCount +
                    ", description='" + description + '\'' +
                    ", exchanges=" + exchanges +
                    '}';
        }
    }
}
