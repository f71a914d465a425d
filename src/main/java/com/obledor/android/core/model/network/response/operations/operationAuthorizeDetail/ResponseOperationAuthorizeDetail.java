/*
 * Models a response that returns authorization data for an operation. Gson maps the top-level
 * Result key to ResponseOperationAuthorizeDetailResult, which groups the Combinations list, the
 * Authorizations list and the single Detail object. Error, messages, metainfo, value, state,
 * progress, success and message go to ResponseObject through its eight-argument constructor. Each
 * nested value is held by reference and reached through plain getters and setters.
 */
package com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseOperationAuthorizeDetail extends ResponseObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it breaks deserialization of instances
     * written with the old value.
     */
    private static final long serialVersionUID = -1357883354973910809L;

    /**
     * Filled from the JSON key Result; null when the key is missing or when null is given to the
     * constructor.
     */
    @SerializedName("Result")
    private ResponseOperationAuthorizeDetailResult result;

    public ResponseOperationAuthorizeDetail(ErrorObj error, List<ApiMessages> messages,
                                            MetaInfoObj metainfo, String value, String state,
                                            ProgressObj progress, Boolean success, String message,
                                            ResponseOperationAuthorizeDetailResult result) {
        // The status parameters pass straight through in the order they were received, and only
        // result is kept in this class.
        super(error, messages, metainfo, value, state, progress, success, message);
        this.result = result;
    }

    public ResponseOperationAuthorizeDetailResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationAuthorizeDetailResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseOperationAuthorizeDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing response, as in
     * detail.new ResponseOperationAuthorizeDetailResult(extProps, combos, auths, opDetail).
     */
    public class ResponseOperationAuthorizeDetailResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -1802515994638272795L;

        @SerializedName("Combinations")
        private List<Combination> combinations;

        @SerializedName("Authorizations")
        private List<Authorization> authorizations;

        /**
         * The JSON key is Detail while the Java name is operationDetail, so renaming the field
         * does not affect parsing, but the annotation string must match the key the server sends.
         */
        @SerializedName("Detail")
        private OperationDetail operationDetail;

        public ResponseOperationAuthorizeDetailResult(List<ExtendedPropertie> extProps, List<Combination> combinations,
                                                      List<Authorization> authorizations, OperationDetail operationDetail) {
            super(extProps);
            this.combinations = combinations;
            this.authorizations = authorizations;
            this.operationDetail = operationDetail;
        }

        /**
         * Returns the held list reference, not a copy.
         */
        public List<Authorization> getAuthorizations() {
            return authorizations;
        }

        public List<Combination> getCombinations() {
            return combinations;
        }

        public OperationDetail getOperationDetail() {
            return operationDetail;
        }

        public void setAuthorizations(List<Authorization> authorizations) {
            this.authorizations = authorizations;
        }

        public void setCombinations(List<Combination> combinations) {
            this.combinations = combinations;
        }

        public void setOperationDetail(OperationDetail operationDetail) {
            this.operationDetail = operationDetail;
        }

        @Override
        public String toString() {
            // The text for both lists and the detail comes from each element's own toString.
            return "ResponseOperationAuthorizeDetailResult{" +
                    "combinations=" + combinations +
                    ", authorizations=" + authorizations +
                    ", operationDetail=" + operationDetail +
                    '}';
        }
    }
}
