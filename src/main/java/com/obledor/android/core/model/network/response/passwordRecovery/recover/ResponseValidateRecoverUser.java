/*
 * Carries the server's reply to validating a user for password recovery: ResponseObject keeps the
 * shared envelope, and the boolean "Result" key lands in result.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseValidateRecoverUser extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 639682725773384207L;

    /**
     * Boxed Boolean, so a reply without "Result" leaves this null rather than false; callers
     * should test it with Boolean.TRUE.equals rather than unboxing it.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseValidateRecoverUser(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, Boolean result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseValidateRecoverUser{" +
                "result=" + result +
                '}';
    }
}
