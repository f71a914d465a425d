/*
 * Models a response whose only payload is a count of operations. Gson maps Result to
 * ResponseOperationsCountResult and its OperationsCount key to an Integer. The shared status
 * fields go to ResponseObject through the eight-argument constructor.
 */
package com.obledor.android.core.model.network.response.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetOperationsCount extends ResponseObject implements Serializable {

    /**
     * Null when Result is absent, in which case getResult().getOperationsCount() throws
     * NullPointerException.
     */
    @SerializedName("Result")
    private ResponseOperationsCountResult result;

    public ResponseGetOperationsCount(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metainfo, String value,
                                      String state, ProgressObj progress, Boolean success, String message,
                                      ResponseOperationsCountResult result) {
        super(error, messages, metainfo, value, state, progress, success, message);
        this.result = result;
    }

    public ResponseOperationsCountResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationsCountResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetOperationsCount{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so code that creates one needs an enclosing response, as in
     * response.new ResponseOperationsCountResult(extProps, 7).
     */
    public class ResponseOperationsCountResult extends ResponseResultObject implements Serializable {

        @SerializedName("OperationsCount")
        private Integer operationsCount;

        public ResponseOperationsCountResult(List<ExtendedPropertie> extProps, Integer operationsCount) {
            super(extProps);
            this.operationsCount = operationsCount;
        }

        public Integer getOperationsCount() {
            return operationsCount;
        }

        public void setOperationsCount(Integer operationsCount) {
            this.operationsCount = operationsCount;
        }

        @Override
        public String toString() {
            // Shows the count only; the extended properties kept by ResponseResultObject are not
            // printed.
            return "ResponseOperationsCountResult{" +
                    "operationsCount=" + operationsCount +
                    '}';
        }
    }
}
