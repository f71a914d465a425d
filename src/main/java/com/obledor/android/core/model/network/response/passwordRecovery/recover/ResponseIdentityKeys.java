/*
 * Holds a parsed server response for the identity-keys step of password recovery. The common
 * status fields go to the ResponseObject parent. The JSON "Result" object maps onto the inner
 * result class, whose "IdentityKeys" array becomes a list of RecoverIdentityKey. Gson reads the
 * SerializedName keys, and callers read the keys back through getResult().getIdentityKeysList().
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverIdentityKey;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseIdentityKeys extends ResponseObject implements Serializable {

    /**
     * Pins the Java serialization stream version; changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = -2809285405066017345L;
    @SerializedName("Result")
    private ResponseIdentityKeysResult result;

    /**
     * Uses the eight-argument parent constructor and passes every status field through unchanged.
     */
    public ResponseIdentityKeys(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String trackId, String page, ProgressObj progress, Boolean validateSession, String userMessage, ResponseIdentityKeysResult result) {
        super(error, messages, metaInfo, trackId, page, progress, validateSession, userMessage);
        this.result = result;
    }

    public ResponseIdentityKeysResult getResult() {
        return result;
    }

    public void setResult(ResponseIdentityKeysResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseIdentityKeys{" +
                "result=" + result +
                '}';
    }

    /**
     * This is an inner class, not a static one, so code outside ResponseIdentityKeys must create
     * it through an outer instance, as outer.new ResponseIdentityKeysResult(props, keys).
     */
    public class ResponseIdentityKeysResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 8943825755642211536L;
        @SerializedName("IdentityKeys")
        private List<RecoverIdentityKey> identityKeysList;

        public ResponseIdentityKeysResult(List<ExtendedPropertie> extendedProperties, List<RecoverIdentityKey> identityKeysList) {
            super(extendedProperties);
            this.identityKeysList = identityKeysList;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this response; the result is null if no list was set.
         */
        public List<RecoverIdentityKey> getIdentityKeysList() {
            return identityKeysList;
        }

        public void setIdentityKeysList(List<RecoverIdentityKey> identityKeysList) {
            this.identityKeysList = identityKeysList;
        }

        @Override
        public String toString() {
            return "ResponseIdentityKeysResult{" +
                    "identityKeysList=" + identityKeysList +
                    '}';
        }
    }
}
