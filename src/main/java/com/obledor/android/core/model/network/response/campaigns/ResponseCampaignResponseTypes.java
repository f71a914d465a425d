/*
 * Models the campaign response types reply for Gson. The envelope goes to the parent, and the
 * "Result" key maps to a nested result whose "ResponseTypes" array becomes a list of response type
 * DTOs. The outer result is set only through the constructor or deserialization, while the nested
 * list can be replaced with setResponseTypes. Both toString methods chain, so printing the outer
 * object shows each DTO.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignResponseTypeDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignResponseTypes extends ResponseObject {

    @SerializedName("Result")
    private ResponseTypesResult result;

    public ResponseCampaignResponseTypes(ErrorObj errorObj,
                                         List<ApiMessages> messagesArrayList,
                                         Boolean success,
                                         MetaInfoObj metaInfo,
                                         String requestId,
                                         ResponseTypesResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseTypesResult getResult() {
        return result;
    }

    /**
     * Covers only the nested result; envelope fields from the parent do not appear.
     */
    @Override
    public String toString() {
        return "ResponseCampaignResponseTypes{" +
                "result=" + result +
                '}';
    }

    /**
     * Inner class held by an enclosing ResponseCampaignResponseTypes instance, which is needed to
     * construct it in code.
     */
    public class ResponseTypesResult extends ResponseResultObject implements Serializable {
        @SerializedName("ResponseTypes")
        private List<CampaignResponseTypeDTO> responseTypes;

        public ResponseTypesResult(List<ExtendedPropertie> extendedProperties, List<CampaignResponseTypeDTO> responseTypes) {
            super(extendedProperties);
            this.responseTypes = responseTypes;
        }

        /**
         * Returns the stored list itself, so edits made by the caller change this result's
         * contents.
         */
        public List<CampaignResponseTypeDTO> getResponseTypes() {
            return responseTypes;
        }

        public void setResponseTypes(List<CampaignResponseTypeDTO> responseTypes) {
            this.responseTypes = responseTypes;
        }

        @Override
        public String toString() {
            return "ResponseTypesResult{" +
                    "responseTypes=" + responseTypes +
                    '}';
        }
    }
}
