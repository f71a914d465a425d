/*
 * Models a paged operation-history response. Gson maps the JSON key Result to a
 * ResponseOperationHistoricResult, which holds the operation list and the PageCount and
 * RecordCount values. Status fields go to ResponseObject through its five-argument constructor.
 * Both classes are Serializable, so the whole object can go through Java serialization.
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

public class ResponseOperationsList extends ResponseObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2781259414627051038L;

    /**
     * Gson fills this from the JSON key Result, and it stays null when that key is absent.
     */
    @SerializedName("Result")
    private ResponseOperationHistoricResult result;

    public ResponseOperationsList(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metainfo,
                                  String value, ResponseOperationHistoricResult result) {
        // Uses the five-argument parent constructor, which takes success before metainfo, unlike
        // the eight-argument form used by the other responses in this package tree.
        super(error, messages, success, metainfo, value);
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
        // Prints only the nested result; the fields kept by ResponseObject are not included.
        return "ResponseOperationsList{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so code that builds one needs an enclosing response, as in
     * response.new ResponseOperationHistoricResult(extProps, 3, 25, ops).
     */
    public class ResponseOperationHistoricResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 4271359872667353829L;

        @SerializedName("OperationList")
        private List<Operation> operationList = new ArrayList<>();

        @SerializedName("PageCount")
        private Integer pageCount;

        @SerializedName("RecordCount")
        private Integer recordCount;

        public ResponseOperationHistoricResult(List<ExtendedPropertie> extProps, Integer pageCount, Integer recordCount,
                                               List<Operation> operationList) {
            super(extProps);
            this.pageCount = pageCount;
            this.recordCount = recordCount;
            this.operationList = operationList;
        }

        /**
         * Returns the stored list itself, so changes made by a caller show up in this result.
         */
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
