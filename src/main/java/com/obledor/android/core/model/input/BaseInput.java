/*
 * Base state for request inputs: subclasses add their own fields and call one of the two
 * field-setting constructors, and those that take a parameter named version pass it here as the
 * component tag. The header map stays null unless the three-argument constructor or
 * setCustomExtraHeaders supplies it. Because the class is Serializable, an instance serializes
 * only if the runtime list, its elements and the map are serializable too.
 */
package com.obledor.android.core.model.input;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Common part of every input handed to a model: the tag of the component that asked (passed on to
 * executeTask), the extended properties sent with the request and any extra headers for it.
 */
public class BaseInput implements Serializable {

    private Integer componentTag;
    /**
     * No setter exists for this list. It is stored as passed rather than copied, so changes made
     * through the caller's reference show up here.
     */
    private List<ExtendedPropertie> extendedProperties;
    private HashMap<String, String> customExtraHeaders;

    /**
     * Leaves all three fields null until the setters fill the tag and headers.
     */
    public BaseInput() {
    }

    public BaseInput(Integer componentTag, List<ExtendedPropertie> extendedProperties) {
        this.componentTag = componentTag;
        this.extendedProperties = extendedProperties;
    }

    public BaseInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders) {
        this.componentTag = componentTag;
        this.extendedProperties = extendedProperties;
        this.customExtraHeaders = customExtraHeaders;
    }

    public Integer getComponentTag() {
        return componentTag;
    }

    public HashMap<String, String> getCustomExtraHeaders() {
        return customExtraHeaders;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setComponentTag(Integer componentTag) {
        this.componentTag = componentTag;
    }

    public void setCustomExtraHeaders(HashMap<String, String> customExtraHeaders) {
        this.customExtraHeaders = customExtraHeaders;
    }

    /**
     * Prints all three base fields; the subclass overrides print only their own fields and do not
     * call this one.
     */
    @Override
    public String toString() {
        return "BaseInput{" +
                "componentTag=" + componentTag +
                ", extendedProperties=" + extendedProperties +
                ", customExtraHeaders=" + customExtraHeaders +
                '}';
    }
}
