/*
 * Wraps the server's answer to a password-recovery request. Status fields go to ResponseObject,
 * and the "OperationResult" flag inside the JSON "Result" object lands in the inner result class,
 * read back through getResult().isOk().
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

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

public class ResponsePasswordRecovery extends ResponseObject {

    @SerializedName("Result")
    private PasswordRecoveryResult result;

    /**
     * Leaves result unset, so getResult() returns null until setResult is called or a JSON parser
     * fills the field.
     */
    public ResponsePasswordRecovery(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String trackId, String page, ProgressObj progress, Boolean validateSession, String userMessage) {
        super(error, messages, metaInfo, trackId, page, progress, validateSession, userMessage);
    }

    public PasswordRecoveryResult getResult() {
        return result;
    }

    public void setResult(PasswordRecoveryResult result) {
        this.result = result;
    }

    /**
     * Has no explicit serialVersionUID, so Java serialization derives one from the class shape and
     * any change to its members alters it.
     */
    public class PasswordRecoveryResult extends ResponseResultObject implements Serializable {
        @SerializedName("OperationResult")
        private Boolean result;

        public PasswordRecoveryResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);
        }

        /**
         * Returns the boxed flag as stored; it is null when OperationResult was missing, and using
         * it directly in an if then throws NullPointerException.
         */
        public Boolean isOk() {
            return result;
        }

        public void setResult(Boolean result) {
            this.result = result;
        }
    }
}
