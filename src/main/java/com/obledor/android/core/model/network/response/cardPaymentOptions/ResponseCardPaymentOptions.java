/*
 * Holds the reply for one page of card payment options. The shared ResponseObject envelope wraps a
 * "Result" object that carries the "Options" list together with the "HasMorePages" flag and the
 * "Count" number. Callers read getResult() first and then the option list and paging values, any
 * of which is null when the matching key is missing. The inner result can only be created through
 * an instance of this outer class.
 */
package com.obledor.android.core.model.network.response.cardPaymentOptions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.CardOption;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCardPaymentOptions extends ResponseObject implements Serializable {
    @SerializedName("Result")
    private ResponseCardPaymentOptionsResult result;

    public ResponseCardPaymentOptions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, ResponseCardPaymentOptionsResult result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public ResponseCardPaymentOptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseCardPaymentOptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The envelope fields from the base class are left out, because super.toString() is not
        // called.
        return "ResponseCardPaymentOptions{" +
                "result=" + result +
                '}';
    }


    /**
     * As a non-static inner class, each instance is tied to an enclosing
     * ResponseCardPaymentOptions and also carries a reference to it.
     */
    public class ResponseCardPaymentOptionsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 8733122253624177017L;
        @SerializedName("Options")
        private ArrayList<CardOption> listCardOptions;
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;
        @SerializedName("Count")
        private Integer count;

        /**
         * The argument order is options, count, hasMorePages, which differs from the field order
         * and from the card transaction and card list results, so match callers against this
         * signature.
         */
        public ResponseCardPaymentOptionsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CardOption> listCardOptions, Integer count, Boolean hasMorePages) {
            super(extendedProperties);
            this.listCardOptions = listCardOptions;
            this.count = count;
            this.hasMorePages = hasMorePages;
        }

        public Integer getCount() {
            return count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public ArrayList<CardOption> getListCardOptions() {
            return listCardOptions;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        public void setListCardOptions(ArrayList<CardOption> listCardOptions) {
            this.listCardOptions = listCardOptions;
        }

        @Override
        public String toString() {
            return "ResponseCardPaymentOptionsResult{" +
                    "listCardOptions=" + listCardOptions +
                    ", hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    '}';
        }
    }
}
