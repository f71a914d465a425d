/*
 * Maps the reply for loan payment frequencies: the shared ResponseObject envelope plus a "Result"
 * object that declares no fields of its own, so only the inherited extended properties are read
 * from it. The result type is an inner class, so each instance belongs to an enclosing
 * ResponseLoanPaymentFrequencies.
 */
package com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLoanPaymentFrequencies extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 1432202825801396416L;

    /**
     * Stays null when the reply has no "Result"; any frequency data present is reached through its
     * extended properties.
     */
    @SerializedName("Result")
    private ResponseLoanPaymentFrequenciesResult result;

    /**
     * Sets only the envelope values and the result; status, message, progress and headers stay
     * null.
     */
    public ResponseLoanPaymentFrequencies(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseLoanPaymentFrequenciesResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseLoanPaymentFrequenciesResult getResult() {
        return result;
    }

    public void setResult(ResponseLoanPaymentFrequenciesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLoanPaymentFrequencies{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseLoanPaymentFrequenciesResult extends ResponseResultObject implements Serializable {

        /**
         * Serializing this inner object also writes the enclosing response through the hidden
         * outer reference of an inner class.
         */
        private static final long serialVersionUID = 3876539180171495776L;


        /**
         * Being an inner class, code outside must create it through an existing response, as
         * response.new ResponseLoanPaymentFrequenciesResult(...).
         */
        public ResponseLoanPaymentFrequenciesResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);

        }

        @Override
        public String toString() {
            // Always prints ResponseLoanPaymentFrequenciesResult{} with nothing inside, whatever
            // the extended properties hold.
            return "ResponseLoanPaymentFrequenciesResult{" +
                    '}';
        }
    }
}
