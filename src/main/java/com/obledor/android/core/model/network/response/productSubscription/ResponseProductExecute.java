/*
 * Wraps a response whose JSON Result object Gson maps to a FlowResult, handing the shared error,
 * messages, status flag, meta info and status string to ResponseObject.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.productSubscription.FlowResult;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseProductExecute extends ResponseObject
{
    /**
     * Filled from the JSON key Result; stays null if the reply has no Result.
     */
    @SerializedName("Result")
    private FlowResult result;

    public ResponseProductExecute(ErrorObj error,
            List<ApiMessages> message,
            Boolean responseStatus,
            MetaInfoObj metaInfoObj,
            String status,
            FlowResult result)
    {
        // No progress argument here, so the base class receives no ProgressObj.
        super(error, message, responseStatus, metaInfoObj, status);
        this.result = result;
    }

    public FlowResult getResult()
    {
        return result;
    }

    public void setResult(FlowResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Only the result field is printed; inherited fields such as error and status are omitted.
        return "ResponseProductExecute{" +
                "result=" + result +
                '}';
    }
}
