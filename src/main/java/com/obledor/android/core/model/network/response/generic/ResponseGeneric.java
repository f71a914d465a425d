/*
 * Maps the plainest reply: the shared ResponseObject envelope plus one Boolean read from "Result".
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;

import java.io.Serializable;
import java.util.List;

public class ResponseGeneric extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 4263985645245704045L;

    /**
     * Boxed Boolean, so it is null when "Result" is missing; unboxing it directly into a boolean
     * would throw NullPointerException.
     */
    @SerializedName("Result")
    private Boolean result;

    /**
     * Sets only the envelope values and the result; the other ResponseObject fields stay null.
     */
    public ResponseGeneric(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, Boolean result) {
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
        // Prints only the result, not the envelope fields.
        return "ResponseGeneric{" +
                "result=" + result +
                '}';
    }
}
