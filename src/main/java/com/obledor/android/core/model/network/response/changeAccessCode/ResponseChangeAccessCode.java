/*
 * Models the reply to an access-code change. The envelope fields go to the ResponseObject
 * constructor, and the body under the JSON key "Result" is a nested result object whose only
 * payload is an operation flag. Gson fills each field from the JSON key named in its
 * @SerializedName, and the setters let code build or adjust a reply by hand.
 */
package com.obledor.android.core.model.network.response.changeAccessCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseChangeAccessCode extends ResponseObject implements Serializable {

    /**
     * The serialization ID is pinned so Java serialization does not rely on a compiler-computed
     * ID. Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -3983622520016297486L;

    @SerializedName("Result")
    private ResponseChangeAccessCodeResult result;

    public ResponseChangeAccessCode(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, ResponseChangeAccessCodeResult result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    public ResponseChangeAccessCodeResult getResult() {
        return result;
    }

    public void setResult(ResponseChangeAccessCodeResult result) {
        this.result = result;
    }

    /**
     * Prints only the result and leaves out every envelope field inherited from ResponseObject.
     */
    @Override
    public String toString() {
        return "ResponseChangeAccessCode{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * ResponseChangeAccessCode, and Java serialization writes that enclosing object too.
     */
    public class ResponseChangeAccessCodeResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -5744135431788352365L;

        @SerializedName("OperationResult")
        private Boolean operationResult;

        public ResponseChangeAccessCodeResult(List<ExtendedPropertie> extendedProperties, Boolean operationResult) {
            super(extendedProperties);
            this.operationResult = operationResult;
        }

        /**
         * The value is boxed and is null when never set, so unboxing it straight to boolean throws
         * a NullPointerException.
         */
        public Boolean getOperationResult() {
            return operationResult;
        }

        public void setOperationResult(Boolean operationResult) {
            this.operationResult = operationResult;
        }

        @Override
        public String toString() {
            return "ResponseChangeAccessCodeResult{" +
                    "operationResult=" + operationResult +
                    '}';
        }
    }
}
