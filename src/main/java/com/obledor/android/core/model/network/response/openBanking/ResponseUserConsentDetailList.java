/*
 * Models the JSON reply that lists open banking consent details. Unlike the other responses, the
 * outer type calls the eight-argument ResponseObject constructor, which also takes description,
 * progress and statusDescription, and it holds a nested result under "Result". The inner result
 * keeps the entries from the "lstConsentDetail" array as an ArrayList of OpenBankConsentDetail.
 * Callers read them through getResult().getItems().
 */
package com.obledor.android.core.model.network.response.openBanking;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseUserConsentDetailList extends ResponseObject implements Serializable  {


    @SerializedName("Result")
    private ResponseUserConsentDetailListResult result;

    /**
     * Takes nine arguments and forwards eight of them in this order: error, apiMessages, metaInfo,
     * message, description, progress, status, statusDescription. Because status comes after
     * progress here rather than after apiMessages, arguments must be placed with care.
     */
    public ResponseUserConsentDetailList(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String message, String description, ProgressObj progress, Boolean status, String statusDescription, ResponseUserConsentDetailListResult result) {
        super(error, apiMessages, metaInfo, message, description, progress, status, statusDescription);
        this.result = result;
    }

    public ResponseUserConsentDetailListResult getResult() {
        return result;
    }

    public void setResult(ResponseUserConsentDetailListResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseUserConsentDetailList{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class, so it keeps a reference to its enclosing
     * ResponseUserConsentDetailList and has to be created through an outer instance.
     */
    public class ResponseUserConsentDetailListResult extends ResponseResultObject implements Serializable{

        /**
         * The JSON key "lstConsentDetail" differs from the Java name items, so renaming the field
         * is safe only while this annotation keeps the key. The constructor replaces the empty
         * default with its argument, so null stays null.
         */
        @SerializedName("lstConsentDetail")
        private ArrayList<OpenBankConsentDetail> items = new ArrayList<>();


        public ResponseUserConsentDetailListResult(List<ExtendedPropertie> extendedProperties, ArrayList<OpenBankConsentDetail> items) {
            super(extendedProperties);
            this.items = items;
        }

        public ArrayList<OpenBankConsentDetail> getItems() {
            return items;
        }

        /**
         * Takes an ArrayList rather than a List and stores the reference without copying it.
         */
        public void setItems(ArrayList<OpenBankConsentDetail> items) {
            this.items = items;
        }

        /**
         * Lists only the items. The inherited ResponseResultObject state, such as the extended
         * properties, is left out.
         */
        @Override
        public String toString() {
            return "ResponseUserConsentDetailListResult{" +
                    "items=" + items +
                    '}';
        }
    }
}
