/*
 * Request body reporting a response to a campaign content item. Four Integer keys identify the
 * position, the content, the response type and the response code.
 */
package com.obledor.android.core.model.network.request.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Declares no toString, so logging this request uses the inherited one rather than listing the
 * four keys.
 */
public class RequestCampaignResponse extends RequestObject {

    @SerializedName("PositionKey")
    private Integer positionKey;

    @SerializedName("ContentKey")
    private Integer contentKey;

    @SerializedName("ResponseTypeKey")
    private Integer responseTypeKey;

    @SerializedName("ResponseCodeKey")
    private Integer responseCodeKey;

    /**
     * The four Integer arguments share a type, so the compiler does not check the order
     * positionKey, contentKey, responseTypeKey, responseCodeKey. Nulls are accepted for any of
     * them.
     */
    public RequestCampaignResponse(List<ExtendedPropertie> extendedProperties, Integer positionKey, Integer contentKey, Integer responseTypeKey, Integer responseCodeKey) {
        super(extendedProperties);
        this.positionKey = positionKey;
        this.contentKey = contentKey;
        this.responseTypeKey = responseTypeKey;
        this.responseCodeKey = responseCodeKey;
    }

    public Integer getContentKey() {
        return contentKey;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    public Integer getResponseCodeKey() {
        return responseCodeKey;
    }

    public Integer getResponseTypeKey() {
        return responseTypeKey;
    }


    public void setContentKey(Integer contentKey) {
        this.contentKey = contentKey;
    }

    public void setPositionKey(Integer positionKey) {
        this.positionKey = positionKey;
    }

    public void setResponseCodeKey(Integer responseCodeKey) {
        this.responseCodeKey = responseCodeKey;
    }

    public void setResponseTypeKey(Integer responseTypeKey) {
        this.responseTypeKey = responseTypeKey;
    }


}
