/*
 * Models the campaign positions reply for Gson. The parent takes the envelope fields, and the
 * "Result" key maps to a nested result whose "ObledorPositions" array becomes a list of campaign
 * position DTOs, read through getResult() and then getCampaignPositionDTOList().
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignPositionDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignPositions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetCampaignPositionsResult result;

    public ResponseCampaignPositions(ErrorObj errorObj, List<ApiMessages> messagesArrayList, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetCampaignPositionsResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetCampaignPositionsResult getResult() {
        return result;
    }

    public void setResult(ResponseGetCampaignPositionsResult result) {
        this.result = result;
    }

    /**
     * Delegates to the nested result's toString, which prints the list through each DTO's own
     * toString; a null result prints as "result=null".
     */
    @Override
    public String toString() {
        return "ResponseCampaignPositions{result=" + result + "}";
    }

    /**
     * Inner class bound to an enclosing ResponseCampaignPositions. The list is stored and returned
     * by reference, so changes made through the getter are seen by every holder of this result.
     */
    public class ResponseGetCampaignPositionsResult extends ResponseResultObject implements Serializable {
        /**
         * The JSON key differs from the field name, so the annotation decides which key is read; a
         * missing key leaves the list null.
         */
        @SerializedName("ObledorPositions")
        private List<CampaignPositionDTO> campaignPositionDTOList;

        public ResponseGetCampaignPositionsResult(List<ExtendedPropertie> extendedProperties, List<CampaignPositionDTO> campaignPositionDTOList) {
            super(extendedProperties);
            this.campaignPositionDTOList = campaignPositionDTOList;
        }

        public List<CampaignPositionDTO> getCampaignPositionDTOList() {
            return campaignPositionDTOList;
        }

        public void setCampaignPositionDTOList(List<CampaignPositionDTO> campaignPositionDTOList) {
            this.campaignPositionDTOList = campaignPositionDTOList;
        }

        @Override
        public String toString() {
            return "ResponseGetCampaignPositionsResult{campaignPositionDTOList=" + campaignPositionDTOList + "}";
        }
    }
}
