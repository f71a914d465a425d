/*
 * Carries campaign content returned by the API, mapped by Gson. The envelope goes to the parent,
 * and the "Result" object's "CampaignsContent" array becomes a list of campaign content DTOs.
 * Reading the content is a two-step chain, getResult() then getCampaignsList(), and either step
 * may return null when the reply omits that key.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignContentDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignContent extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetCampaignContentResult result;

    public ResponseCampaignContent(ErrorObj errorObj, List<ApiMessages> messagesArrayList, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetCampaignContentResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetCampaignContentResult getResult() {
        return result;
    }

    public void setResult(ResponseGetCampaignContentResult result) {
        this.result = result;
    }

    /**
     * Only the nested result is shown; the envelope fields from the parent are not part of this
     * text.
     */
    @Override
    public String toString() {
        return "ResponseCampaignContent{result=" + result + "}";
    }

    /**
     * Inner class, so an enclosing ResponseCampaignContent is needed to construct it.
     */
    public class ResponseGetCampaignContentResult extends ResponseResultObject implements Serializable {
        /**
         * The Java name differs from the JSON key "CampaignsContent". The annotation, not the
         * field name, decides the mapping, so renaming the field is harmless, but changing the
         * annotation changes which key is read.
         */
        @SerializedName("CampaignsContent")
        private List<CampaignContentDTO> campaignsList;

        public ResponseGetCampaignContentResult(List<ExtendedPropertie> extendedProperties, List<CampaignContentDTO> campaignsList) {
            super(extendedProperties);
            this.campaignsList = campaignsList;
        }

        public List<CampaignContentDTO> getCampaignsList() {
            return campaignsList;
        }

        public void setCampaignsList(List<CampaignContentDTO> campaignsList) {
            this.campaignsList = campaignsList;
        }

        @Override
        public String toString() {
            return "ResponseGetCampaignContentResult{campaignsList=" + campaignsList + "}";
        }
    }
}
