/*
 * Holds the ExtendedProperties list that every subclass inherits and writes it under the
 * ExtendedProperties key. Gson also serializes fields inherited from superclasses, so each
 * subclass body includes this list. The no-argument constructor leaves the list null, and the
 * other constructor stores the given list by reference.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every request body: each one carries the caller's extended properties next to its own
 * fields.
 */
public class RequestObject implements Serializable {

    private static final long serialVersionUID = 4215866389741063542L;

    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    public RequestObject() {
    }

    public RequestObject(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    /**
     * A subclass that overrides toString without calling this one leaves the list out of its text.
     */
    @Override
    public String toString() {
        return "RequestObject{" +
                "extendedProperties=" + extendedProperties +
                '}';
    }
}
