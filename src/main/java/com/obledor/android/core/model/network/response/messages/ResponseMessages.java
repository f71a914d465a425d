/*
 * Maps a reply that returns a list of messages. The envelope values go to the superclass, and the
 * "Result" object becomes a nested result holding the message items together with a separate total
 * taken from "TotalResults". Both values are stored as received; the total is not derived from the
 * list, and nothing here compares the two.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMessages extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -2226333436681414346L;

    /**
     * Filled from the "Result" key; the whole nested object is null when that key is absent.
     */
    @SerializedName("Result")
    private ResponseMessagesResult result;

    public ResponseMessages(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseMessagesResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseMessagesResult getResult() {
        return result;
    }

    public void setResult(ResponseMessagesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMessages{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseMessagesResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -3934220457510137645L;

        /**
         * Gson builds a MessageItem for each element of the "Items" array; an empty array gives an
         * empty list, and a missing key leaves the field null.
         */
        @SerializedName("Items")
        private List<MessageItem> items;
        /**
         * Sent by the server on its own and not computed from items, so it can differ from
         * items.size(); it is null when absent.
         */
        @SerializedName("TotalResults")
        private Integer totalResults;

        public ResponseMessagesResult(List<ExtendedPropertie> extendedProperties, List<MessageItem> items, Integer totalResults) {
            super(extendedProperties);
            this.items = items;
            this.totalResults = totalResults;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this object.
         */
        public List<MessageItem> getItems() {
            return items;
        }

        /**
         * Replaces the reference outright; the list passed in is not copied.
         */
        public void setItems(List<MessageItem> items) {
            this.items = items;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        @Override
        public String toString() {
            // Prints the list through its own toString, for example
            // "ResponseMessagesResult{items=[], totalResults=0}" for an empty result.
            return "ResponseMessagesResult{" +
                    "items=" + items +
                    ", totalResults=" + totalResults +
                    '}';
        }
    }
}
