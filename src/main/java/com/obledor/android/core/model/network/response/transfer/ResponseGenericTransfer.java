/*
 * Models the server reply to a transfer operation, as Gson maps it from JSON. Shared response
 * fields go to ResponseObject. The "Result" key holds a nested ResponseGenericTransferResult with
 * the first holder name of the account, the operation number and the cost, and its extended
 * properties go to ResponseResultObject. The outer class only stores and exposes this result, with
 * no checks or conversion.
 */
package com.obledor.android.core.model.network.response.transfer;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGenericTransfer extends ResponseObject implements Serializable {

    /**
     * Serialization id for the outer reply; changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 7640121187065604171L;
    @SerializedName("Result")
    private ResponseGenericTransferResult result;

    /**
     * The last argument, whatever its parameter name, becomes the result field, and it is stored
     * as passed with no null check.
     */
    public ResponseGenericTransfer(ErrorObj errors, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String action,
                                   ResponseGenericTransferResult responseTransferOperationHistoryResult) {
        super(errors, apiMessages, success, metaInfo, action);

        this.result = responseTransferOperationHistoryResult;
    }

    public ResponseGenericTransferResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericTransferResult responseTransferOperationHistoryResult) {
        this.result = responseTransferOperationHistoryResult;
    }

    @Override
    public String toString() {
        return "ResponseGenericTransfer{" +
                "Result=" + result +
                '}';
    }

    /**
     * Being a non-static inner class, an instance is built through an enclosing
     * ResponseGenericTransfer, and it carries its own serialization id apart from the outer class.
     */
    public class ResponseGenericTransferResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 652588452213238245L;

        @SerializedName("AccountFirstHolderName")
        private String accountFirstHolderName;

        @SerializedName("OperationNumber")
        private String operationNumber;

        /**
         * Cost arrives and is kept as text under the "Cost" key; it is not parsed into a number
         * here.
         */
        @SerializedName("Cost")
        private String cost;

        /**
         * Extended properties go to ResponseResultObject first, because the superclass constructor
         * call has to come before the field assignments.
         */
        public ResponseGenericTransferResult(String accountFirstHolderName, String operationNumber, String cost, List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);
            this.accountFirstHolderName = accountFirstHolderName;
            this.operationNumber = operationNumber;
            this.cost = cost;
        }

        public String getAccountFirstHolderName() {
            return accountFirstHolderName;
        }

        public String getCost() {
            return cost;
        }

        public String getOperationNumber() {
            return operationNumber;
        }

        public void setAccountFirstHolderName(String accountFirstHolderName) {
            this.accountFirstHolderName = accountFirstHolderName;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setOperationNumber(String operationNumber) {
            this.operationNumber = operationNumber;
        }

        @Override
        public String toString() {
            return "ResponseGenericTransferResult{" +
                    "accountFirstHolderName='" + accountFirstHolderName + '\'' +
                    ", operationNumber='" + operationNumber + '\'' +
                    ", cost='" + cost + '\'' +
                    '}';
        }
    }
}
