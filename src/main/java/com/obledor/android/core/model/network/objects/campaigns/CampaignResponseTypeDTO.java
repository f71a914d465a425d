/*
 * Pairs a campaign response type key with its value text, both filled by Gson from ResponseTypeKey
 * and ResponseTypeValue.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

public class CampaignResponseTypeDTO {

    /**
     * An Integer rather than an int, so the key stays null when absent, unlike the int key in
     * CampaignResponseCodeDTO.
     */
    @SerializedName("ResponseTypeKey")
    private Integer responseTypeKey;

    @SerializedName("ResponseTypeValue")
    private String responseTypeValue;

    public CampaignResponseTypeDTO(Integer responseTypeKey, String responseTypeValue) {
        this.responseTypeKey = responseTypeKey;
        this.responseTypeValue = responseTypeValue;
    }

    public Integer getResponseTypeKey() {
        return responseTypeKey;
    }

    public String getResponseTypeValue() {
        return responseTypeValue;
    }

    public void setResponseTypeKey(Integer responseTypeKey) {
        this.responseTypeKey = responseTypeKey;
    }

    public void setResponseTypeValue(String responseTypeValue) {
        this.responseTypeValue = responseTypeValue;
    }

    @Override
    public String toString() {
        // The printed label reads CampaignReponseTypeDTO, which is worth knowing when searching
        // logs.
        return "CampaignReponseTypeDTO{" +
                "responseTypeKey=" + responseTypeKey +
                ", responseTypeValue='" + responseTypeValue + '\'' +
                '}';
    }
}
