/*
 * Models the reply to an operation-status query. The envelope fields, including a progress object,
 * go to ResponseObject's six-argument constructor. Gson maps the JSON "Result" object onto the
 * nested result class, which holds a list of OperationStatusIn entries. Callers go through
 * getResult() and then getOperations(), and either one can return null.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.OperationStatusIn;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseOperationStatusIn extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 3921726086156412474L;

    @SerializedName("Result")
    private ResponseOperationStatusInResult result;

    public ResponseOperationStatusIn(ErrorObj error, List<ApiMessages> messagesList, Boolean successfull, MetaInfoObj metaInfoOBJ, String remoteDate, ProgressObj progress, ResponseOperationStatusInResult result) {
        super(error, messagesList, successfull, metaInfoOBJ, remoteDate, progress);
        this.result = result;
    }

    public ResponseOperationStatusInResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationStatusInResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseOperationStatusIn{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so constructing it from Java code needs an enclosing
     * ResponseOperationStatusIn instance, and Java serialization of it also writes that enclosing
     * object.
     */
    public class ResponseOperationStatusInResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 750116366729061514L;

        @SerializedName("Operations")
        private List<OperationStatusIn> operations;

        /**
         * The list is stored by reference, so later changes the caller makes to it show through
         * getOperations().
         */
        public ResponseOperationStatusInResult(List<ExtendedPropertie> extendedPropertiesList, List<OperationStatusIn> operations) {
            super(extendedPropertiesList);
            this.operations = operations;
        }

        public List<OperationStatusIn> getOperations() {
            return operations;
        }

        public void setOperations(List<OperationStatusIn> operations) {
            this.operations = operations;
        }

        /**
         * Lists only the operations; the extended properties kept by ResponseResultObject do not
         * appear in this text.
         */
        @Override
        public String toString() {
            return "ResponseOperationStatusInResult{" +
                    "operations=" + operations +
                    '}';
        }
    }
}
