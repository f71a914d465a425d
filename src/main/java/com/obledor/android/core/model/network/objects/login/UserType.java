/*
 * Holds an alias type id and a corporate flag from JSON. Both are boxed, so each is null when the
 * response omits it, and only aliasType has a setter.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserType implements Serializable {

    @SerializedName("AliasType")
    private Integer aliasType;

    @SerializedName("Corporate")
    private Boolean corporate;

    public Integer getAliasType() {
        return aliasType;
    }

    public Boolean getCorporate() {
        return corporate;
    }

    public void setAliasType(Integer aliasType) {
        this.aliasType = aliasType;
    }
}
