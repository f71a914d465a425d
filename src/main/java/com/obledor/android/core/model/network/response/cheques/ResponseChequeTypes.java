/*
 * Models one page of the cheque-book types on offer. The "Result" body nests a HasMorePages flag,
 * a Count and a list of ChequeBookType entries, while the error, messages, success flag, meta info
 * and request ID are passed to the ResponseObject constructor. Gson maps each field by its
 * annotated key, and all three result values are stored without cross-checks.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cheques.ChequeBookType;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseChequeTypes extends ResponseObject implements Serializable {

    /**
     * The serialization ID is fixed; altering it makes previously serialized objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 699403746716681323L;

    @SerializedName("Result")
    private ResponseChequeTypesResult result;

    public ResponseChequeTypes(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, ResponseChequeTypesResult result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    public ResponseChequeTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseChequeTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseChequeTypes{" +
                "result=" + result +
                '}';
    }


    /**
     * This is a non-static inner class: every instance holds a reference to an enclosing
     * ResponseChequeTypes, and Java serialization includes it.
     */
    public class ResponseChequeTypesResult extends ResponseResultObject implements Serializable {

        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        @SerializedName("Count")
        private Integer count;

        /**
         * The field initializer runs first, but the constructor overwrites it with its argument,
         * so the list is null whenever null is passed.
         */
        @SerializedName("ChequeBookTypes")
        private List<ChequeBookType> chequeBookTypes = new ArrayList<>();

        public ResponseChequeTypesResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<ChequeBookType> chequeBookTypes) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            this.chequeBookTypes = chequeBookTypes;
        }

        /**
         * Hands out the live list, not a copy, so edits by the caller are visible through this
         * result.
         */
        public List<ChequeBookType> getChequeBookTypes() {
            return chequeBookTypes;
        }

        /**
         * The count is whatever the reply supplied and may not equal chequeBookTypes.size(); the
         * code never compares them.
         */
        public Integer getCount() {
            return count;
        }

        /**
         * Null when HasMorePages was missing, so compare with Boolean.TRUE instead of unboxing.
         */
        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setChequeBookTypes(List<ChequeBookType> chequeBookTypes) {
            this.chequeBookTypes = chequeBookTypes;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            return "ResponseChequeTypesResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", chequeBookTypes=" + chequeBookTypes +
                    '}';
        }
    }

}
