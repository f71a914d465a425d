/*
 * Maps a Gson reply whose "Result" object carries one list under the key "lstOfInternationalCode",
 * which callers read through getResult().getInternationalCodes(). Neither class has setters, so
 * the values stay as they were at construction, and neither class implements Serializable.
 */
package com.obledor.android.core.model.network.response.internationalCodes;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.internationalCodes.SocialBankingInternationalCodes;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseGetInternationalCodes extends ResponseObject {

    /**
     * There is no setter, so result is fixed at construction, but it is null if null was passed
     * in.
     */
    @SerializedName("Result")
    private ResponseInternationalCodesResult result;

    public ResponseGetInternationalCodes(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String resultMessage, ResponseInternationalCodesResult result) {
        super(error, apiMessages, status, metaInfo, resultMessage);
        this.result = result;
    }

    public ResponseInternationalCodesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetInternationalCodes{" +
                "result=" + result +
                '}';
    }

    /**
     * A static nested class, so it can be built with new
     * ResponseGetInternationalCodes.ResponseInternationalCodesResult(list) without an outer
     * instance. It also takes no extended properties.
     */
    public static class ResponseInternationalCodesResult {

        @SerializedName("lstOfInternationalCode")
        private List<SocialBankingInternationalCodes> internationalCodes;

        public ResponseInternationalCodesResult(List<SocialBankingInternationalCodes> internationalCodes) {
            this.internationalCodes = internationalCodes;
        }

        public List<SocialBankingInternationalCodes> getInternationalCodes() {
            return internationalCodes;
        }

        @Override
        public String toString() {
            return "ResponseInternationalCodesResult{" +
                    "internationalCodes=" + internationalCodes +
                    '}';
        }
    }
}
