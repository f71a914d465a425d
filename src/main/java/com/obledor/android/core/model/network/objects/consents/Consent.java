/*
 * Represents one consent item with its description, version, mandatory and accepted flags, a
 * sequence number and a nested ConsentContent, bound to JSON keys by Gson. It is Parcelable so it
 * can be passed between Android components. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and CREATOR links the two when a Parcel is unpacked. Boxed
 * fields go through writeValue so nulls survive the round trip, while the nested content uses Java
 * serialization.
 */
package com.obledor.android.core.model.network.objects.consents;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Consent  implements Parcelable {

    @SerializedName("ConsentId")
    private Integer consentId;

    @SerializedName("Description")
    private String description;

    @SerializedName("VersionId")
    private Integer versionId;

    @SerializedName("IsMandatory")
    private Boolean isMandatory;

    @SerializedName("Accepted")
    private Boolean accepted;

    @SerializedName("TotalUserConsent")
    private Integer totalUserConsent;

    @SerializedName("Content")
    private ConsentContent content;

    @SerializedName("Sequence")
    private Integer sequence;

    @SerializedName("ConsentTypeId")
    private Integer consentTypeId;

    /**
     * Stores all arguments as given; every field is a boxed type or object, so any may be null.
     */
    public Consent(Integer consentId, String description, Integer versionId, Boolean isMandatory, Boolean accepted, Integer totalUserConsent, ConsentContent content, Integer sequence, Integer consentTypeId) {
        this.consentId = consentId;
        this.description = description;
        this.versionId = versionId;
        this.isMandatory = isMandatory;
        this.accepted = accepted;
        this.totalUserConsent = totalUserConsent;
        this.content = content;
        this.sequence = sequence;
        this.consentTypeId = consentTypeId;
    }

    /**
     * Reads in the same order, and with the matching method for each field, as writeToParcel,
     * since a Parcel carries no field names; adding a field means inserting its read and its write
     * at the same position.
     */
    protected Consent(Parcel in) {
        consentId = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        versionId = (Integer) in.readValue(Integer.class.getClassLoader());
        isMandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        accepted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        totalUserConsent = (Integer) in.readValue(Integer.class.getClassLoader());
        // The content travels through Java serialization, so ConsentContent and everything it
        // holds must stay Serializable; a null content comes back as null.
        content = (ConsentContent) in.readSerializable();
        sequence = (Integer) in.readValue(Integer.class.getClassLoader());
        consentTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The order of these writes defines the Parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(consentId);
        dest.writeString(description);
        dest.writeValue(versionId);
        dest.writeValue(isMandatory);
        dest.writeValue(accepted);
        dest.writeValue(totalUserConsent);
        dest.writeSerializable(content);
        dest.writeValue(sequence);
        dest.writeValue(consentTypeId);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild the object; createFromParcel delegates
     * to the protected constructor, and newArray returns an array of the requested size filled
     * with nulls.
     */
    public static final Creator<Consent> CREATOR = new Creator<Consent>() {
        @Override
        public Consent createFromParcel(Parcel in) {
            return new Consent(in);
        }

        @Override
        public Consent[] newArray(int size) {
            return new Consent[size];
        }
    };

    public Boolean getAccepted() {
        return accepted;
    }

    public Integer getConsentId() {
        return consentId;
    }

    public Integer getConsentTypeId() {
        return consentTypeId;
    }

    public ConsentContent getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the isMandatory field, which is null when the "IsMandatory" key was absent or null,
     * so test it before unboxing.
     */
    public Boolean getMandatory() {
        return isMandatory;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Integer getTotalUserConsent() {
        return totalUserConsent;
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

    public void setConsentTypeId(Integer consentTypeId) {
        this.consentTypeId = consentTypeId;
    }

    public void setContent(ConsentContent content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMandatory(Boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setTotalUserConsent(Integer totalUserConsent) {
        this.totalUserConsent = totalUserConsent;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    @Override
    public String toString() {
        return "Consent{" +
                "consentId=" + consentId +
                ", description='" + description + '\'' +
                ", versionId=" + versionId +
                ", isMandatory=" + isMandatory +
                ", accepted=" + accepted +
                ", totalUserConsent=" + totalUserConsent +
                ", content=" + content +
                ", sequence=" + sequence +
                ", consentTypeId=" + consentTypeId +
                '}';
    }
}
