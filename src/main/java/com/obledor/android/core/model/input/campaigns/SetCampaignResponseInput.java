/*
 * Request object that records a response to a campaign. It holds four Integer keys for position,
 * content, response type and response code, on top of the channel, extended properties and
 * translation dictionary kept by BaseInput. Its only constructor requires the translation
 * dictionary, unlike BeaconsInput, which also offers a form without one. It declares no toString,
 * so printing it uses whatever the superclass chain provides.
 */
package com.obledor.android.core.model.input.campaigns;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SetCampaignResponseInput extends BaseInput{
    /**
     * All four keys are boxed Integers stored exactly as given, so any of them may be null.
     */
    private Integer positionKey;
    private Integer contentKey;
    private Integer responseTypeKey;
    private Integer responseCodeKey;

    public SetCampaignResponseInput(Integer typeChannel, List<ExtendedPropertie> extendedProperties, HashMap<String, String> translationDictionary, Integer positionKey, Integer contentKey, Integer responseTypeKey, Integer responseCodeKey) {
        super(typeChannel, extendedProperties, translationDictionary);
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
