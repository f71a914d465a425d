/*
 * Holds one credential entry that Gson maps from JSON, using the capitalized keys in the
 * SerializedName annotations such as "UserAccessCodeId". Every field is a boxed type, so a key
 * missing from the payload leaves its field null. Callers must check for null before unboxing
 * Integer or Boolean values. The class is Serializable but declares no serialVersionUID, so Java
 * serialization computes one from the class shape, and editing fields changes it.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

@SuppressWarnings("unused")
public class CredentialDescription implements Serializable {

    /**
     * Gson reads this from a UUID string through its built-in UUID adapter. A malformed string
     * makes parsing fail instead of leaving the field null.
     */
    @SerializedName("UserAccessCodeId")
    private UUID userAccessCodeId;
    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;
    @SerializedName("AccessCodeTypeDescription")
    private String accessCodeTypeDescription;
    @SerializedName("AccessCodeStatusId")
    private Integer accessCodeStatusId;
    @SerializedName("CredentialTypeId")
    private Integer credentialTypeId;
    @SerializedName("CredentialTypeDescription")
    private String credentialTypeDescription;
    /**
     * Typed as Byte rather than Boolean, so the JSON must carry a number such as 1 or 0 here. A
     * JSON true or false under "IsPrimary" makes Gson's number read fail.
     */
    @SerializedName("IsPrimary")
    private Byte isPrimary;
    @SerializedName("Level")
    private Integer level;
    /**
     * The accessors for this field are getValid and setValid, without the "is" prefix. The wire
     * key stays "IsValid" because the annotation, not the accessor name, sets it.
     */
    @SerializedName("IsValid")
    private Boolean isValid;
    @SerializedName("RequiresChallenge")
    private Boolean requiresChallenge;

    /**
     * Assigns each argument as given, with no null checks. Gson finds no no-argument constructor
     * here, so it builds instances without running this one, and those fields come only from JSON
     * keys.
     */
    public CredentialDescription(UUID userAccessCodeId, Integer accessCodeTypeId, String accessCodeTypeDescription, Integer accessCodeStatusId, Integer credentialTypeId, String credentialTypeDescription, Byte isPrimary, Integer level, Boolean isValid, Boolean requiresChallenge) {
        this.userAccessCodeId = userAccessCodeId;
        this.accessCodeTypeId = accessCodeTypeId;
        this.accessCodeTypeDescription = accessCodeTypeDescription;
        this.accessCodeStatusId = accessCodeStatusId;
        this.credentialTypeId = credentialTypeId;
        this.credentialTypeDescription = credentialTypeDescription;
        this.isPrimary = isPrimary;
        this.level = level;
        this.isValid = isValid;
        this.requiresChallenge = requiresChallenge;
    }

    public Integer getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    public String getAccessCodeTypeDescription() {
        return accessCodeTypeDescription;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public String getCredentialTypeDescription() {
        return credentialTypeDescription;
    }

    public Integer getCredentialTypeId() {
        return credentialTypeId;
    }

    /**
     * Returns the raw Byte, or null when the key was absent. Callers decide which numbers count as
     * primary.
     */
    public Byte getIsPrimary() {
        return isPrimary;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getRequiresChallenge() {
        return requiresChallenge;
    }

    public UUID getUserAccessCodeId() {
        return userAccessCodeId;
    }

    public Boolean getValid() {
        return isValid;
    }

    public void setAccessCodeStatusId(Integer accessCodeStatusId) {
        this.accessCodeStatusId = accessCodeStatusId;
    }

    public void setAccessCodeTypeDescription(String accessCodeTypeDescription) {
        this.accessCodeTypeDescription = accessCodeTypeDescription;
    }

    public void setAccessCodeTypeId(Integer accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public void setCredentialTypeDescription(String credentialTypeDescription) {
        this.credentialTypeDescription = credentialTypeDescription;
    }

    public void setCredentialTypeId(Integer credentialTypeId) {
        this.credentialTypeId = credentialTypeId;
    }

    public void setIsPrimary(Byte isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setRequiresChallenge(Boolean requiresChallenge) {
        this.requiresChallenge = requiresChallenge;
    }

    public void setUserAccessCodeId(UUID userAccessCodeId) {
        this.userAccessCodeId = userAccessCodeId;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }

    /**
     * Concatenates the fields in declaration order, and null fields print as the text null, so
     * this never throws on missing values. accessCodeStatusId is wrapped in quotes like the string
     * fields, for example accessCodeStatusId='3'.
     */
    @Override
    public String toString() {
        return "CredentialDescription{" +
                "userAccessCodeId=" + userAccessCodeId +
                ", accessCodeTypeId=" + accessCodeTypeId +
                ", accessCodeTypeDescription='" + accessCodeTypeDescription + '\'' +
                ", accessCodeStatusId='" + accessCodeStatusId + '\'' +
                ", credentialTypeId=" + credentialTypeId +
                ", credentialTypeDescription='" + credentialTypeDescription + '\'' +
                ", isPrimary=" + isPrimary +
                ", level=" + level +
                ", isValid=" + isValid +
                ", requiresChallenge=" + requiresChallenge +
                '}';
    }
}
