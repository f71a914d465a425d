/*
 * Wraps the reply to opening a new term deposit. The constructor passes the common envelope to
 * ResponseObject and keeps one OperationConfirmation, bound to the JSON key "Result", which a
 * plain getter and setter read and replace. There is no inner result type; the confirmation object
 * is used as the result directly.
 */
package com.obledor.android.core.model.network.response.savingProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.OperationConfirmation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseNewTermDeposit extends ResponseObject implements Serializable
{
    @SerializedName("Result")
    private OperationConfirmation result;

    private final static long serialVersionUID = -7383100791792392441L;

    public ResponseNewTermDeposit(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, OperationConfirmation result)
    {
        super(error, messages, success, metaInfo, requestId);
        this.result = result;
    }

    public OperationConfirmation getResult()
    {
        return result;
    }

    public void setResult(OperationConfirmation result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Shows only the confirmation, through its own toString; the envelope fields are not
        // printed.
        return "ResponseNewTermDeposit{" +
                "result=" + result +
                '}';
    }
}
