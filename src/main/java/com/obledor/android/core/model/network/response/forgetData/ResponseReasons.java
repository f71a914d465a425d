/*
 * Maps a reply carrying a list of reasons: the ResponseObject envelope plus a "Result" object
 * whose "ListReasons" key holds GenericTableLanguage entries. The result type is an inner class,
 * so each instance belongs to an enclosing ResponseReasons.
 */
package com.obledor.android.core.model.network.response.forgetData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericTableLanguage;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseReasons extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 1822098323175189287L;

    /**
     * Gson binds this to the "Result" key; it stays null when the reply has no result, so callers
     * must check it before reading the list.
     */
    @SerializedName("Result")
    private ResponseReasonsResult result;

    /**
     * Passes the envelope values to ResponseObject and keeps result; status, message, progress and
     * headers stay null.
     */
    public ResponseReasons(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseReasonsResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseReasonsResult getResult() {
        return result;
    }

    public void setResult(ResponseReasonsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseReasons{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseReasonsResult extends ResponseResultObject implements Serializable {

        /**
         * Serializing this inner object also writes the enclosing ResponseReasons through the
         * hidden reference every inner class instance holds.
         */
        private static final long serialVersionUID = 1149426060663070868L;

        /**
         * Null when "ListReasons" is missing and empty when the server sends an empty array, so
         * readers must handle both.
         */
        @SerializedName("ListReasons")
        private List<GenericTableLanguage> listReasons;

        /**
         * Being an inner class, code outside must create it through an existing response, as
         * response.new ResponseReasonsResult(...).
         */
        public ResponseReasonsResult(List<ExtendedPropertie> extendedProperties, List<GenericTableLanguage> listReasons) {
            super(extendedProperties);
            this.listReasons = listReasons;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this result.
         */
        public List<GenericTableLanguage> getListReasons() {
            return listReasons;
        }

        @Override
        public String toString() {
            return "ResponseReasonsResult{" +
                    "listReasons=" + listReasons +
                    '}';
        }
    }
}
