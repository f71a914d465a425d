/*
 * Models the reply to a customer check. It passes the common response fields to ResponseObject and
 * keeps the payload under the "Result" key as a single CheckCustomer object, with no nested result
 * class.
 */
package com.obledor.android.core.model.network.response.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.onBoarding.CheckCustomer;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseCheckCustomer extends ResponseObject {

    private static final long serialVersionUID = -5229301529300714644L;
    /**
     * Filled from the JSON key "Result". It is null when the constructor gets null or setResult
     * clears it, so check it before reading the CheckCustomer fields.
     */
    @SerializedName("Result")
    private CheckCustomer result;

    public ResponseCheckCustomer(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String message, CheckCustomer result) {
        super(error, apiMessages, status, metaInfo, message);
        this.result = result;
    }

    public CheckCustomer getResult() {
        return result;
    }

    public void setResult(CheckCustomer result) {
        this.result = result;
    }

    /**
     * Shows only result, because super.toString() is not called and the inherited fields are left
     * out.
     */
    @Override
    public String toString() {
        return "ResponseCheckCustomer{" +
                "result=" + result +
                '}';
    }

}
