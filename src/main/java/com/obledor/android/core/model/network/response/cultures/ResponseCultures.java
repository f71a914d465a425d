/*
 * Wraps a cultures lookup response. ResponseObject holds the common envelope values, and the
 * "Result" key maps to a nested ResponseCulturesResult whose "culture" key holds the list of
 * Culture entries. Reading the cultures takes getResult() and then getCultureList(), and either
 * step yields null when that value was never set.
 */
package com.obledor.android.core.model.network.response.cultures;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCultures extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCulturesResult result;

    public ResponseCultures(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj meta, String customTag, ResponseCulturesResult result) {
        super(error, apiMessages, status, meta, customTag);
        this.result = result;
    }

    public ResponseCulturesResult getResult() {
        return result;
    }

    public void setResult(ResponseCulturesResult result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return "ResponseCultures{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so creating it directly in Java takes an enclosing
     * instance, as in outer.new ResponseCulturesResult(props, list). Java serialization of it also
     * writes that enclosing ResponseCultures.
     */
    public class ResponseCulturesResult extends ResponseResultObject implements Serializable {

        /**
         * The key is lower-case, unlike the outer "Result"; Gson matches names exactly, so the
         * server field must be spelled culture.
         */
        @SerializedName("culture")
        private List<Culture> cultureList;

        public ResponseCulturesResult(List<ExtendedPropertie> extendedProperties, List<Culture> cultureList) {
            super(extendedProperties);
            this.cultureList = cultureList;
        }

        public List<Culture> getCultureList() {
            return cultureList;
        }

        public void setCultureList(List<Culture> cultureList) {
            this.cultureList = cultureList;
        }


        @Override
        public String toString() {
            return "ResponseCulturesResult{" +
                    "cultureList=" + cultureList +
                    '}';
        }
    }
}
