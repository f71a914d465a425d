package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for adding or editing an auto-deposit, filled in step 1. autoDepositId stays null
 * when adding. When editing, only one of mail and mobilePhone is set.
 */
public class RequestAddAutoDeposit implements Serializable {

    @SerializedName("Id")
    private String autoDepositId;

    @SerializedName("Mail")
    private String mail;

    @SerializedName("MobilePhone")
    private String mobilePhone;

    @SerializedName("SelectedAccount")
    private String selectedAccount;

    /**
     * @param autoDepositId the autoDepositId to set
     */
    public void setAutoDepositId(String autoDepositId) {
        this.autoDepositId = autoDepositId;
    }

    /**
     * @param mail the mail to set
     */
    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * @param mobilePhone the mobilePhone to set
     */
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * @param selectedAccount the selectedAccount to set
     */
    public void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }
}
