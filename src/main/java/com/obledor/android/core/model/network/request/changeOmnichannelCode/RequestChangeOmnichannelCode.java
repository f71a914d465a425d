/*
 * Holds the new alias value for an omnichannel code change, with the extended properties passed to
 * the base class. The value is written under NewAliasValue and has no setter, so it is fixed once
 * the object is built.
 */
package com.obledor.android.core.model.network.request.changeOmnichannelCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestChangeOmnichannelCode extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2039319769699532487L;

    @SerializedName("NewAliasValue")
    private String newAliasValue;

    public RequestChangeOmnichannelCode(List<ExtendedPropertie> extendedProperties, String newAliasValue) {
        super(extendedProperties);
        this.newAliasValue = newAliasValue;
    }

    public String getNewAliasValue() {
        return newAliasValue;
    }

    @Override
    public String toString() {
        // Only the alias is printed; the extended properties are left out.
        return "RequestChangeOmnichannelCode{" +
                "newAliasValue='" + newAliasValue + '\'' +
                '}';
    }
}
