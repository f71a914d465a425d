/*
 * Models the server's reply that lists countries. The common error, messages, success flag, meta
 * info and request id are handled by ResponseObject. This class adds the Result list of
 * CoreCountry entries, each carrying only a default name.
 */
package com.obledor.android.core.model.network.response.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCountriesList extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 3219897610852681855L;

    /**
     * Gson fills this from the JSON Result array. If the reply has no Result key the list stays
     * null, so callers must check for null before sorting or iterating.
     */
    @SerializedName("Result")
    private List<ResponseCountriesList.CoreCountry> result;

    public ResponseCountriesList(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, List<ResponseCountriesList.CoreCountry> result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public List<ResponseCountriesList.CoreCountry> getResult() {
        return result;
    }

    public void setResult(List<ResponseCountriesList.CoreCountry> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseCountriesList{" +
                "result=" + result +
                '}';
    }

    /**
     * One country of the list; the presenter sorts the list by defaultName.
     */
    public static class CoreCountry implements Serializable {

        private static final long serialVersionUID = 5526409735931480122L;

        /**
         * Public and mutable, so code reads or overwrites the name directly. A country missing
         * DefaultName in the reply gets null here, which any sort by name has to tolerate.
         */
        @SerializedName("DefaultName")
        public String defaultName;

        public CoreCountry(String defaultName) {
            this.defaultName = defaultName;
        }

        @Override
        public String toString() {
            return "CoreCountry{" +
                    "defaultName='" + defaultName + '\'' +
                    '}';
        }
    }
}
