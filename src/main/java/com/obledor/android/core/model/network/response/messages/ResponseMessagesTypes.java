/*
 * Binds the reply listing the available message types. The envelope goes to the superclass, and
 * the "Result" object becomes a nested result holding a list of type items read from the
 * "ItemsMessagesTypes" key. The list is set only by the constructor or by Gson, since the class
 * exposes a getter for it but no setter.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMessagesTypes extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 3211185647589507428L;

    /**
     * Gson reads this nested object from "Result"; it is null if the key is missing.
     */
    @SerializedName("Result")
    private ResponseMessagesTypesResult result;

    public ResponseMessagesTypes(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseMessagesTypesResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseMessagesTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseMessagesTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMessagesTypes{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseMessagesTypesResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -3159664817893131704L;

        /**
         * The JSON key differs from a plain "Items", so the annotation string must stay exactly as
         * written for the list to be filled.
         */
        @SerializedName("ItemsMessagesTypes")
        private List<ItemMessagesTypes> itemsMessagesTypes;

        /**
         * Keeps the list reference it is given, without copying it; a null argument leaves the
         * field null.
         */
        public ResponseMessagesTypesResult(List<ExtendedPropertie> extendedProperties, List<ItemMessagesTypes> itemsMessagesTypes) {
            super(extendedProperties);
            this.itemsMessagesTypes = itemsMessagesTypes;
        }

        /**
         * Hands out the internal list itself, so edits a caller makes to it change this result's
         * contents.
         */
        public List<ItemMessagesTypes> getItemsMessagesTypes() {
            return itemsMessagesTypes;
        }

        @Override
        public String toString() {
            // An empty type list prints as "ResponseMessagesTypesResult{itemsMessagesTypes=[]}".
            return "ResponseMessagesTypesResult{" +
                    "itemsMessagesTypes=" + itemsMessagesTypes +
                    '}';
        }
    }
}
