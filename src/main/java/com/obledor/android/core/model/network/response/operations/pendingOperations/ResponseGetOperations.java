/*
 * Models a response that carries a list of operations. Gson maps Result to
 * ResponseOperationsResult, whose Collection key holds the operations and whose TotalRows key
 * holds a count. The outer class forwards the shared status fields to ResponseObject through the
 * eight-argument constructor and adds only the result.
 */
package com.obledor.android.core.model.network.response.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetOperations extends ResponseObject implements Serializable {

    /**
     * Read from the JSON key Result; null when that key is absent.
     */
    @SerializedName("Result")
    private ResponseOperationsResult result;

    public ResponseGetOperations(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metainfo, String value,
                                 String state, ProgressObj progress, Boolean success, String message,
                                 ResponseOperationsResult result) {
        // The status parameters pass through unchanged in the parent's order.
        super(error, messages, metainfo, value, state, progress, success, message);
        this.result = result;
    }

    public ResponseOperationsResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetOperations{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so constructing one needs an enclosing ResponseGetOperations
     * instance, as in response.new ResponseOperationsResult(extProps, 4, ops).
     */
    public class ResponseOperationsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -5005636631700292029L;

        @SerializedName("TotalRows")
        private Integer totalPages;

        @SerializedName("Collection")
        private List<Operation> operationList;

        public ResponseOperationsResult(List<ExtendedPropertie> extProps, Integer totalPages, List<Operation> operationList) {
            super(extProps);
            this.totalPages = totalPages;
            this.operationList = operationList;
        }

        public List<Operation> getOperationList() {
            return operationList;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setOperationList(List<Operation> operationList) {
            this.operationList = operationList;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }


        @Override
        public String toString() {
            // Prints the count and the list; the list text comes from each Operation's toString.
            return "ResponseOperationsResult{" +
                    "totalPages=" + totalPages +
                    ", operationList=" + operationList +
                    '}';
        }
    }
}
