/*
 * Request body carrying one alias, which Gson writes under the JSON key "Alias"; the caller's
 * extended properties go straight to the RequestObject constructor. The fixed serialVersionUID
 * keeps Java serialization of the object stable across compatible changes to the class.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestAliasAvailable extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3653658945500056438L;

    @SerializedName("Alias")
    private String alias;

    public RequestAliasAvailable(List<ExtendedPropertie> extendedProperties, String alias) {
        super(extendedProperties);
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        // For alias "abc" this returns RequestAliasAvailable{alias='abc'}; a null alias prints as
        // alias='null'.
        return "RequestAliasAvailable{" +
                "alias='" + alias + '\'' +
                '}';
    }
}
