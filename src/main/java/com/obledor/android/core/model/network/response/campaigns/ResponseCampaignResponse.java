/*
 * Represents the reply to submitting a campaign response, read by Gson. Unlike its siblings, it
 * uses the parent's longer constructor, which also takes a context id, a progress object and
 * footer info. The constructor does not set the result; the "Result" field is filled by
 * deserialization or by setResult().
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

public class ResponseCampaignResponse extends ResponseObject {
    public ResponseCampaignResponse(ErrorObj errorObj, List<ApiMessages> messagesArrayList, MetaInfoObj metaInfo, String requestId, String contextId, ProgressObj progress, Boolean success, String footerInfo) {
        super(errorObj, messagesArrayList, metaInfo, requestId, contextId, progress, success, footerInfo);
    }

    /**
     * The constructor leaves this null, so code that builds the object by hand must call setResult
     * before reading it.
     */
    @SerializedName("Result")
    private SetCampaignResponseResult result;

    public SetCampaignResponseResult getResult() {
        return result;
    }

    public void setResult(SetCampaignResponseResult result) {
        this.result = result;
    }

    public class SetCampaignResponseResult extends ResponseResultObject {

        /**
         * Primitive boolean: when "Success" is missing it stays false instead of null, so a
         * missing flag and a reported failure look the same.
         */
        @SerializedName("Success")
        private boolean success;

        public SetCampaignResponseResult(List<ExtendedPropertie> extendedProperties, boolean success) {
            super(extendedProperties);
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
