/*
 * Holds a network response whose JSON Result object Gson maps to a StepStatus, while the error,
 * messages, status flag, meta info and status string go up to ResponseObject.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.productSubscription.StepStatus;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseProductAbort extends ResponseObject
{
    /**
     * Fixed version id for Java serialization, so changing members does not by itself change it.
     */
    private static final long serialVersionUID = -5229301529300714644L;
    @SerializedName("Result")
    private StepStatus result;

    public ResponseProductAbort(ErrorObj error, List<ApiMessages> message,
            Boolean responseStatus, MetaInfoObj metaInfoObj, String status, StepStatus result)
    {
        // No ProgressObj is passed, so the five-argument base constructor is used.
        super(error, message, responseStatus, metaInfoObj, status);
        this.result = result;
    }

    public StepStatus getResult()
    {
        return result;
    }

    public void setResult(StepStatus result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Prints only result; the inherited error, message and status fields are left out.
        return "ResponseProductAbort{" +
                "result=" + result +
                '}';
    }
}
