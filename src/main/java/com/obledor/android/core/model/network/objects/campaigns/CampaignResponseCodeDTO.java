package com.obledor.android.core.model.network.objects.campaigns;

import c.f.c.y.c_2;

/**
 * Not Serializable, unlike most campaign DTOs. Placing it inside a Java-serialized object throws
 * NotSerializableException.
 */
public class CampaignResponseCodeDTO {

    @c_2("ResponseCodeId")
    private String responseCodeId;

    /**
     * Primitive int, so unlike the Integer keys elsewhere it cannot hold null.
     */
    @c_2("ResponseCodeKey")
    private int responseCodeKey;

    @c_2("Value")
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
