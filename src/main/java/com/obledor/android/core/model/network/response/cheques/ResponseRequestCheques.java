/*
 * Models the reply to a cheque request, whose "Result" body is a single ChequeRequest mapped by
 * Gson. The remaining envelope fields go unchanged to the ResponseObject constructor.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cheques.ChequeRequest;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseRequestCheques extends ResponseObject implements Serializable {

    /**
     * The serialization ID is fixed, and changing it stops earlier serialized instances from
     * loading.
     */
    private static final long serialVersionUID = 1367552153057536953L;

    @SerializedName("Result")
    private ChequeRequest result;

    public ResponseRequestCheques(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, ChequeRequest result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    /**
     * Returns null when no ChequeRequest was supplied or the key was absent.
     */
    public ChequeRequest getResult() {
        return result;
    }

    public void setResult(ChequeRequest result) {
        this.result = result;
    }

    /**
     * Only the request is printed; the inherited envelope fields are left out.
     */
    @Override
    public String toString() {
        return "ResponseRequestCheques{" +
                "result=" + result +
                '}';
    }
}
