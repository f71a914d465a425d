package ca.com.melvono.celero.pvt.etransfers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer's Interac e-Transfer profile: the name shown to recipients, the legal name, the
 * e-mail and mobile number for notifications and the chosen notification method.
 */
public class ETransfersProfileDto implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("LegalName")
    private String legalName;
    @SerializedName("Mail")
    private String mail;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("SelectedNotificationMethod")
    private String selectedNotificationMethod;
    @SerializedName("HasInteracProfile")
    private Boolean hasInteracProfile;

    public ETransfersProfileDto(String name, String legalName, String mail, String mobile, String selectedNotificationMethod) {
        this.name = name;
        this.legalName = legalName;
        this.mail = mail;
        this.mobile = mobile;
        this.selectedNotificationMethod = selectedNotificationMethod;
    }

    public String getName() {
        return name;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSelectedNotificationMethod() {
        return selectedNotificationMethod;
    }

    /**
     * Null when the service did not say.
     */
    public Boolean getHasInteracProfile() {
        return hasInteracProfile;
    }
}
