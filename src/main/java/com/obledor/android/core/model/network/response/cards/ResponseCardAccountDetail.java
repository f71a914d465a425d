/*
 * Holds the reply for one card account's detail. The shared ResponseObject envelope carries the
 * status, and the "Result" key maps straight onto a GenericAccount, with no inner result wrapper
 * and so no extended properties at this level.
 */
package com.obledor.android.core.model.network.response.cards;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCardAccountDetail extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -2958348423269956677L;

    @SerializedName("Result")
    private GenericAccount result;

    public ResponseCardAccountDetail(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String statusMessage, GenericAccount result) {
        super(error, apiMessages, success, metaInfo, statusMessage);
        this.result = result;
    }

    public GenericAccount getResult() {
        return result;
    }

    public void setResult(GenericAccount result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The inherited envelope fields are not printed, because super.toString() is not called.
        return "ResponseCardAccountDetail{" +
                "result=" + result +
                '}';
    }


}
