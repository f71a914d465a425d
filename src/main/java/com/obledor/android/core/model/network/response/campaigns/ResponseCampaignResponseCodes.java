/*
 * Holds the list of campaign response codes sent by the API, mapped by Gson. The envelope fields
 * go to the parent constructor, and the "Result" object's "ObledorResponseCodes" array becomes a
 * list of response code DTOs inside a nested result.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignResponseCodeDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignResponseCodes extends ResponseObject {

    @SerializedName("Result")
    private CampaignEventResponseCodeResult result;

    public ResponseCampaignResponseCodes(ErrorObj errorObj,
                                         List<ApiMessages> messagesArrayList,
                                         Boolean success,
                                         MetaInfoObj metaInfo,
                                         String requestId,
                                         CampaignEventResponseCodeResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }

    /**
     * There is no setter for the result, so once built it changes only through the nested object's
     * setResponseCodes, which replaces the list reference in place.
     */
    public CampaignEventResponseCodeResult getResult() {
        return result;
    }

    /**
     * Inner class; each instance refers to its enclosing ResponseCampaignResponseCodes, and direct
     * construction needs that outer object.
     */
    public class CampaignEventResponseCodeResult extends ResponseResultObject implements Serializable {

        /**
         * Null when the reply has no "ObledorResponseCodes" key; an empty JSON array gives an
         * empty list instead.
         */
        @SerializedName("ObledorResponseCodes")
        private List<CampaignResponseCodeDTO> responseCodes;

        public CampaignEventResponseCodeResult(List<ExtendedPropertie> extendedProperties, List<CampaignResponseCodeDTO> responseCodes) {
            super(extendedProperties);
            this.responseCodes = responseCodes;
        }

        public List<CampaignResponseCodeDTO> getResponseCodes() {
            return responseCodes;
        }

        public void setResponseCodes(List<CampaignResponseCodeDTO> responseCodes) {
            this.responseCodes = responseCodes;
        }
    }
}
