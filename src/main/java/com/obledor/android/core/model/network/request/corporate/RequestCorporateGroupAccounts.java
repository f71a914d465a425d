/*
 * Carries one group id, written under the IdGroup JSON key, beside the extended properties held by
 * the base class. The id can be replaced through its setter.
 */
package com.obledor.android.core.model.network.request.corporate;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCorporateGroupAccounts extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2766200563696625354L;

    @SerializedName("IdGroup")
    private String idGroup;

    /**
     * The id is stored as given, and a null id passes through unchanged.
     */
    public RequestCorporateGroupAccounts(List<ExtendedPropertie> extendedProperties, String idGroup) {
        super(extendedProperties);
        this.idGroup = idGroup;
    }

    public String getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(String idGroup) {
        this.idGroup = idGroup;
    }

    @Override
    public String toString() {
        return "RequestCorporateGroupAccounts{" +
                "idGroup='" + idGroup + '\'' +
                '}';
    }
}
