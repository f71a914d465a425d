/*
 * Models the server reply that carries one page of past operations. The envelope fields (error,
 * messages, success flag, meta info and server date) are handed up to ResponseObject. Gson maps
 * the JSON "Result" object onto the nested ResponseOperationHistoricResult, which holds the page
 * count, the record count and the operation list. Nothing here computes or validates anything:
 * callers read getResult() and then its getters, and must allow for the result or any of its
 * fields being null when the JSON leaves a key out.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseLastOperations extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;

    /**
     * Gson binds the JSON key "Result" to this field, so the Java field can be renamed freely but
     * changing the annotation string breaks the mapping.
     */
    @SerializedName("Result")
    private ResponseOperationHistoricResult result;

    public ResponseLastOperations(ErrorObj errorObj, List<ApiMessages> apiMessages, Boolean successfull, MetaInfoObj metaInfoOBJ, String remoteServerDate, ResponseOperationHistoricResult result) {
        super(errorObj, apiMessages, successfull, metaInfoOBJ, remoteServerDate);
        this.result = result;
    }

    public ResponseOperationHistoricResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationHistoricResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLastOperations{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so Java code that builds one with new needs an enclosing
     * instance, as in outer.new ResponseOperationHistoricResult(...). Java serialization of it
     * also writes that enclosing ResponseLastOperations through the hidden outer reference.
     */
    public class ResponseOperationHistoricResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 4271359872667353829L;

        @SerializedName("PageCount")
        private Integer pageCount;

        @SerializedName("RecordCount")
        private Integer recordCount;

        /**
         * The empty-list initializer is replaced by whatever the constructor receives, so passing
         * null to the constructor leaves this field null.
         */
        @SerializedName("OperationList")
        private List<Operation> operationList = new ArrayList<>();


        /**
         * The first argument goes only to ResponseResultObject. The other three are stored exactly
         * as given, and the list is kept by reference rather than copied.
         */
        public ResponseOperationHistoricResult(List<ExtendedPropertie> extendedPropertiesList, Integer pageCount, Integer recordCount, List<Operation> operationList) {
            super(extendedPropertiesList);
            this.pageCount = pageCount;
            this.recordCount = recordCount;
            this.operationList = operationList;
        }

        public List<Operation> getOperationList() {
            return operationList;
        }

        public Integer getPageCount() {
            return pageCount;
        }

        public Integer getRecordCount() {
            return recordCount;
        }

        public void setOperationList(List<Operation> operationList) {
            this.operationList = operationList;
        }

        public void setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
        }

        public void setRecordCount(Integer recordCount) {
            this.recordCount = recordCount;
        }

        @Override
        public String toString() {
            return "ResponseOperationHistoricResult{" +
                    "pageCount=" + pageCount +
                    ", recordCount=" + recordCount +
                    ", operationList=" + operationList +
                    '}';
        }
    }
}
