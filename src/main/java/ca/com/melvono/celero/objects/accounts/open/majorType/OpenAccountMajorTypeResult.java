/*
 * Wraps the major types service's answer. The response metadata passes through the constructor to
 * the inherited ResponseObject. The list of major types arrives under "Result" and then
 * "MajorTypes", and is read as getResult().getMajorTypes().
 */
package ca.com.melvono.celero.objects.accounts.open.majorType;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the major types service: the major types of account the customer may open.
 */
public class OpenAccountMajorTypeResult extends ResponseObject implements Serializable {

    /**
     * Null when the answer has no "Result" key, so a caller checks it before reaching the list.
     */
    @SerializedName("Result")
    private Result result;

    public OpenAccountMajorTypeResult(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId) {
        super(error, apiMessages, success, metaInfo, requestId);
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        /**
         * Null if the key is missing; an empty JSON array gives an empty list instead.
         */
        @SerializedName("MajorTypes")
        private ArrayList<OpenAccountMajorType> majorTypes;

        public ArrayList<OpenAccountMajorType> getMajorTypes() {
            return majorTypes;
        }
    }
}
