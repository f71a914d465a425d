/*
 * Asks for consents for one default area. The area string is written under DefaultArea, next to
 * the extended properties held by the base class. It has no setter, so it is fixed once the object
 * is built.
 */
package com.obledor.android.core.model.network.request.consents;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestConsents extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1494254597864479890L;

    @SerializedName("DefaultArea")
    private String defaultArea;

    public RequestConsents(List<ExtendedPropertie> extendedProperties, String defaultArea) {
        super(extendedProperties);
        this.defaultArea = defaultArea;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    @Override
    public String toString() {
        return "RequestConsents{" +
                "defaultArea='" + defaultArea + '\'' +
                '}';
    }
}
