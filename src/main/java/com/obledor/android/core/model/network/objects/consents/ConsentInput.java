/*
 * Pairs a consent id and a version id with an accepted flag in an object bound to JSON keys by
 * Gson through @SerializedName.
 */
package com.obledor.android.core.model.network.objects.consents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsentInput implements Serializable {

    /**
     * Not set by the constructor and has no accessor in this class, so it stays null unless Gson
     * fills it from a "DocumentId" key.
     */
    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("ConsentId")
    private Integer consentId;

    @SerializedName("VersionId")
    private Integer versionId;

    @SerializedName("Accepted")
    private Boolean accepted;

    /**
     * Takes boxed values, so any argument may be null; by default Gson leaves out a null field
     * when writing JSON.
     */
    public ConsentInput(Integer consentId, Integer versionId, Boolean accepted) {
        this.consentId = consentId;
        this.versionId = versionId;
        this.accepted = accepted;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public Integer getConsentId() {
        return consentId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setConsentId(Integer consentId) {
        this.consentId = consentId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    @Override
    public String toString() {
        return "ConsentInput{" +
                "consentId=" + consentId +
                ", versionId=" + versionId +
                ", accepted=" + accepted +
                '}';
    }
}
