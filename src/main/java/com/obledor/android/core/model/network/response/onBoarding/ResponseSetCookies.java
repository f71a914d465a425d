/*
 * Models the reply to a set-cookies call. The outer object passes the common response fields to
 * ResponseObject and holds a CookiesSuccess object under "Result". That inner object carries one
 * Boolean read from the JSON key "CookiesSuccess". Callers check the outcome through
 * getResult().getOperationResult().
 */
package com.obledor.android.core.model.network.response.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSetCookies extends ResponseObject {

    private static final long serialVersionUID = -5229301529300714644L;
    /**
     * Maps the "Result" key to the inner CookiesSuccess object, which may be null.
     */
    @SerializedName("Result")
    private CookiesSuccess result;

    public ResponseSetCookies(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String message, CookiesSuccess result) {
        super(error, apiMessages, status, metaInfo, message);
        this.result = result;
    }

    public CookiesSuccess getResult() {
        return result;
    }

    public void setResult(CookiesSuccess result) {
        this.result = result;
    }

    /**
     * Prints only the nested CookiesSuccess, leaving out the inherited error and status fields.
     */
    @Override
    public String toString() {
        return "ResponseSetCookies{" +
                "result=" + result +
                '}';
    }

    /**
     * Needs an enclosing ResponseSetCookies to be created, because it is a non-static inner class.
     */
    public class CookiesSuccess extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -5336303761754008251L;
        /**
         * The Java field and the JSON key are both named CookiesSuccess, while the accessors call
         * the value operationResult. Renaming the field is safe only while this annotation keeps
         * the key.
         */
        @SerializedName("CookiesSuccess")
        private Boolean cookiesSuccess;

        public CookiesSuccess(List<ExtendedPropertie> extendedProperties, Boolean operationResult) {
            super(extendedProperties);
            this.cookiesSuccess = operationResult;
        }

        /**
         * Returns the boxed Boolean, which can be null as well as true or false. Calling code that
         * unboxes it straight into an if needs a null check first.
         */
        public Boolean getOperationResult() {
            return cookiesSuccess;
        }

        public void setOperationResult(Boolean operationResult) {
            this.cookiesSuccess = operationResult;
        }

        @Override
        public String toString() {
            return "CookiesSuccess{" +
                    "cookiesSuccess=" + cookiesSuccess +
                    '}';
        }
    }
}
