/*
 * Holds a response whose JSON Result object Gson maps to a FlowDefinition; error, messages, status
 * flag, meta info and status string are passed up to ResponseObject.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.productSubscription.FlowDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductFlowDefinition extends ResponseObject implements Serializable
{
    /**
     * Bound to the JSON key Result; null when the reply has no Result.
     */
    @SerializedName("Result")
    private FlowDefinition result;

    public ResponseProductFlowDefinition(ErrorObj error, List<ApiMessages> message, Boolean responseStatus, MetaInfoObj metaInfoObj, String status, FlowDefinition result)
    {
        // Uses the five-argument base constructor, so no ProgressObj is supplied.
        super(error, message, responseStatus, metaInfoObj, status);
        this.result = result;
    }

    public FlowDefinition getResult()
    {
        return result;
    }

    public void setResult(FlowDefinition result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Prints only result; inherited response fields are not included.
        return "ResponseProductFlowDefinition{" +
                "result=" + result +
                '}';
    }
}
