/*
 * Holds one campaign response code from JSON: a string id, an integer key and a value, with plain
 * accessors, no Serializable and no toString.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

public class CampaignResponseCodeDTO {

    @SerializedName("ResponseCodeId")
    private String responseCodeId;

    /**
     * A primitive int, so a missing ResponseCodeKey leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("ResponseCodeKey")
    private int responseCodeKey;

    @SerializedName("Value")
    private String value;

    public CampaignResponseCodeDTO(String responseCodeId, int responseCodeKey, String value) {
        this.responseCodeId = responseCodeId;
        this.responseCodeKey = responseCodeKey;
        this.value = value;
    }

    public String getResponseCodeId() {
        return responseCodeId;
    }

    public int getResponseCodeKey() {
        return responseCodeKey;
    }

    public String getValue() {
        return value;
    }

    public void setResponseCodeId(String responseCodeId) {
        this.responseCodeId = responseCodeId;
    }

    public void setResponseCodeKey(int responseCodeKey) {
        this.responseCodeKey = responseCodeKey;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
