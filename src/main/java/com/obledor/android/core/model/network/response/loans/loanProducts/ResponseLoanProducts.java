/*
 * Maps the reply listing available loan products: the shared ResponseObject envelope plus a
 * "Result" object whose "LoanProductList" key holds LoanProduct entries. The result type is an
 * inner class, so each instance belongs to an enclosing ResponseLoanProducts.
 */
package com.obledor.android.core.model.network.response.loans.loanProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLoanProducts extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 1250080148057475223L;

    /**
     * Stays null when the reply has no "Result", so callers check it before reading the products.
     */
    @SerializedName("Result")
    private ResponseLoanProductsResult result;

    /**
     * Passes the envelope values to ResponseObject and keeps result; status, message, progress and
     * headers stay null.
     */
    public ResponseLoanProducts(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseLoanProductsResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseLoanProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseLoanProductsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLoanProducts{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseLoanProductsResult extends ResponseResultObject implements Serializable {

        /**
         * Serializing this inner object also writes the enclosing response through the hidden
         * outer reference of an inner class.
         */
        private static final long serialVersionUID = -2597988203679300439L;

        /**
         * Null when "LoanProductList" is missing and empty for an empty array; the order is the
         * order of the JSON array.
         */
        @SerializedName("LoanProductList")
        private List<LoanProduct> loanProductList;

        /**
         * Being an inner class, code outside must create it through an existing response, as
         * response.new ResponseLoanProductsResult(...).
         */
        public ResponseLoanProductsResult(List<ExtendedPropertie> extendedProperties, List<LoanProduct> loanProductList) {
            super(extendedProperties);
            this.loanProductList = loanProductList;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this result.
         */
        public List<LoanProduct> getLoanProductList() {
            return loanProductList;
        }

        @Override
        public String toString() {
            // Shows the product list but not the inherited extended properties.
            return "ResponseLoanProductsResult{" +
                    "loanProductList=" + loanProductList +
                    '}';
        }
    }
}
