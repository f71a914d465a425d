/*
 * Pairs an authorizer's alias value with a boxed flag telling whether that authorizer has
 * authorized. Both come from JSON and both can be replaced through setters.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One authorizer of an operation.
 */
public class OperationAuthorizer implements Serializable {

    @SerializedName("AliasValue")
    private String aliasValue;

    /**
     * Null when absent; test it with Boolean.TRUE.equals to avoid unboxing null.
     */
    @SerializedName("AnAuthorization")
    private Boolean anAuthorization;

    public String getAliasValue() {
        return aliasValue;
    }

    public Boolean getAnAuthorization() {
        return anAuthorization;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    public void setAnAuthorization(Boolean anAuthorization) {
        this.anAuthorization = anAuthorization;
    }
}
