/*
 * Models the server reply that carries the full list of transaction configurations, as Gson maps
 * it from JSON. The shared fields (errors, messages, success flag, meta info and action) are
 * passed up to ResponseObject. The "Result" key holds a nested Result, whose "Items" key holds the
 * TransactionConfigurationItem list, and extended properties go to ResponseResultObject. Callers
 * reach the items through getResult().getItems().
 */
package com.obledor.android.core.model.network.response.transationConfiguration;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAllTransactionConfiguration extends ResponseObject implements Serializable {

    /**
     * Fixed version id for Java serialization, so stored or passed instances stay readable for as
     * long as this value is unchanged.
     */
    private static final long serialVersionUID = 2781259414627051038L;
    @SerializedName("Result")
    private Result result;

    /**
     * Hands the five shared response fields to ResponseObject and keeps the result exactly as
     * given, so a null result stays null.
     */
    public ResponseAllTransactionConfiguration(ErrorObj errors,
                                               List<ApiMessages> apiMessages,
                                               Boolean success,
                                               MetaInfoObj metaInfo,
                                               String action,
                                               Result result) {
        super(errors, apiMessages, success, metaInfo, action);

        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result; the fields inherited from ResponseObject are not part of this
        // text.
        return "ResponseAllTransactionConfiguration{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so each instance is created through an enclosing
     * ResponseAllTransactionConfiguration.
     */
    public class Result extends ResponseResultObject {

        /**
         * The default empty list is replaced by the constructor argument, so passing null leaves
         * items null.
         */
        @SerializedName("Items")
        private List<TransactionConfigurationItem> items = new ArrayList<>();


        public Result(List<ExtendedPropertie> extendedProperties,
                      List<TransactionConfigurationItem> items) {
            super(extendedProperties);

            this.items = items;
        }

        public List<TransactionConfigurationItem> getItems() {
            return items;
        }

        public void setItems(List<TransactionConfigurationItem> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "items=" + items +
                    '}';
        }
    }
}
