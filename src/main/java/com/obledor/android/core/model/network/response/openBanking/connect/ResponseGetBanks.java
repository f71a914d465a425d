/*
 * Binds the reply that lists the source banks a user can choose from. The envelope goes to the
 * superclass, and the "Result" object becomes a nested result whose single list field is filled
 * from the "SourceBanks" array. The list is assigned only in the constructor or by Gson, and the
 * getter hands it out directly.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;

import java.io.Serializable;
import java.util.List;

public class ResponseGetBanks extends ResponseObject implements Serializable {

    /**
     * Serialization identifier for the outer class; the nested result has its own.
     */
    private static final long serialVersionUID = -3690861535512776892L;

    @SerializedName("Result")
    private ResponseGetBanksResult result;

    /**
     * Forwards the five shared values to the superclass before storing the result.
     */
    public ResponseGetBanks(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetBanksResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetBanksResult getResult() {
        return result;
    }

    public void setResult(ResponseGetBanksResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetBanks{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseGetBanksResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 241557040658214731L;

        /**
         * An empty JSON array becomes an empty list, while a missing or null key leaves the field
         * null, so callers must tell the two cases apart.
         */
        @SerializedName("SourceBanks")
        private List<SourceBank> sourceBanks;

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list are
         * seen here.
         */
        public ResponseGetBanksResult(List<ExtendedPropertie> extendedProperties, List<SourceBank> sourceBanks) {
            super(extendedProperties);
            this.sourceBanks = sourceBanks;
        }

        /**
         * Returns the internal list, so removing or adding banks through it changes this result.
         */
        public List<SourceBank> getSourceBanks() {
            return sourceBanks;
        }

        @Override
        public String toString() {
            // Two banks print as "ResponseGetBanksResult{sourceBanks=[a, b]}", where each element
            // is shown by its own toString.
            return "ResponseGetBanksResult{" +
                    "sourceBanks=" + sourceBanks +
                    '}';
        }
    }
}
