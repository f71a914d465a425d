/*
 * Body that activates an alias and customizes it. It sends the current alias, a new alias, a
 * credential type, a list of SecurityAnswer objects, a security image string and an alias type,
 * and the extended properties go to RequestObject. Everything is set by the constructor. Most
 * values have setters, but newAlias has no accessor at all and securityImage can only be read.
 */
package com.obledor.android.core.model.network.request.registration;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;

import java.io.Serializable;
import java.util.List;

public class RequestActivateAndCustomizeAlias extends RequestObject implements Serializable {

    private static final long serialVersionUID = -209005067857371159L;

    @SerializedName("Alias")
    private String alias;
    /**
     * This field is set only by the constructor, and only Gson and toString read it.
     */
    @SerializedName("NewAlias")
    private String newAlias;
    @SerializedName("CredentialType")
    private Integer credentialType;
    /**
     * The list reference is stored as passed, so changes made to it afterwards are included when
     * the request is serialized.
     */
    @SerializedName("SecurityAnswers")
    private List<SecurityAnswer> securityAnswers;
    @SerializedName("SecurityImage")
    private String securityImage;
    @SerializedName("AliasType")
    private Integer aliasType;

    /**
     * Alias and newAlias are adjacent string parameters, so swapping them still compiles.
     * Credential type and alias type are both Integer and can be swapped the same way.
     */
    public RequestActivateAndCustomizeAlias(List<ExtendedPropertie> extendedProperties, String alias, String newAlias, Integer credentialType, List<SecurityAnswer> securityAnswers, String securityImage, Integer aliasType) {
        super(extendedProperties);
        this.alias = alias;
        this.newAlias = newAlias;
        this.credentialType = credentialType;
        this.securityAnswers = securityAnswers;
        this.securityImage = securityImage;
        this.aliasType = aliasType;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Integer getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(Integer credentialType) {
        this.credentialType = credentialType;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public void setSecurityAnswers(List<SecurityAnswer> securityAnswers) {
        this.securityAnswers = securityAnswers;
    }

    public String getSecurityImage() {
        return securityImage;
    }

    public Integer getAliasType() {
        return aliasType;
    }

    public void setAliasType(Integer aliasType) {
        this.aliasType = aliasType;
    }

    @Override
    public String toString() {
        // The security answers print through List.toString, and the image string is printed in
        // full.
        return "RequestActivateAndCustomizeAlias{" +
                "alias='" + alias + '\'' +
                ", newAlias='" + newAlias + '\'' +
                ", credentialType=" + credentialType +
                ", securityAnswers=" + securityAnswers +
                ", securityImage='" + securityImage + '\'' +
                ", aliasType=" + aliasType +
                '}';
    }
}
