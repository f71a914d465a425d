/*
 * Holds the consent-list reply: Gson fills the Result key into a ResponseConsentsResult, whose
 * ListConsents array becomes Consent objects next to the extended properties kept by
 * ResponseResultObject, while error, message, success and meta fields stay in ResponseObject.
 */
package com.obledor.android.core.model.network.response.consents;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseConsents extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseConsentsResult result;

    /**
     * The first five arguments go unchanged and in order to the ResponseObject constructor; only
     * result is kept here.
     */
    public ResponseConsents(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String devices, ResponseConsentsResult result) {
        super(error, messages, success, metaInfo, devices);
        this.result = result;
    }

    public ResponseConsentsResult getResult() {
        return result;
    }

    public void setResult(ResponseConsentsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the nested result; fields held by ResponseObject are left out, and a null
        // result prints as null.
        return "ResponseConsents{" +
                "result=" + result +
                '}';
    }

    /**
     * As a non-static inner class, code outside this class can only create it through an existing
     * ResponseConsents instance, as in outer.new ResponseConsentsResult(props, list).
     */
    public class ResponseConsentsResult extends ResponseResultObject implements Serializable {

        @SerializedName("ListConsents")
        private List<Consent> listConsents;


        public ResponseConsentsResult(List<ExtendedPropertie> extendedProperties, List<Consent> listConsents) {
            super(extendedProperties);
            this.listConsents = listConsents;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes show up in this
         * result.
         */
        public List<Consent> getListConsents() {
            return listConsents;
        }

        public void setListConsents(List<Consent> listConsents) {
            this.listConsents = listConsents;
        }

        @Override
        public String toString() {
            return "ResponseConsentsResult{" +
                    "listConsents=" + listConsents +
                    '}';
        }
    }
}
