/*
 * Request body for sending money, serialized by Gson under the JSON keys in its annotations. The
 * constructor sets every value except serviceCharge, which stays null until setServiceCharge is
 * called. The class has no getters, so its values are only used through serialization.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendMoneyRequest implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("Amount")
    private Double amount;

    @SerializedName("ContactId")
    private String contactId;

    @SerializedName("ContactName")
    private String contactName;

    @SerializedName("Email")
    private String email;

    @SerializedName("MobilePhone")
    private String mobilePhone;

    @SerializedName("ServiceCharge")
    private Double serviceCharge;

    @SerializedName("Message")
    private String message;

    @SerializedName("SecurityQuestion")
    private String securityQuestion;

    @SerializedName("HasAutoDeposit")
    private boolean hasAutoDeposit;

    /**
     * The JSON key, not the Java field name, is what appears in the payload, so renaming the field
     * leaves the request unchanged.
     */
    @SerializedName("ThreatMetrixDeviceId")
    private String threadMatrixDeviceID;

    @SerializedName("ContactLegalName")
    private String contactLegalName;

    /**
     * The parameter order differs from the field order: amount comes after mobilePhone, so
     * positional callers must follow this signature. hasAutoDeposit is a primitive and always has
     * a value, false if the caller passes false.
     */
    public SendMoneyRequest(String accountNumber, String contactId, String contactName, String email, String mobilePhone, Double amount, String message, String securityQuestion, boolean hasAutoDeposit, String threadMatrixDeviceID, String contactLegalName) {
        this.accountNumber = accountNumber;
        this.contactId = contactId;
        this.contactName = contactName;
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.amount = amount;
        this.message = message;
        this.securityQuestion = securityQuestion;
        this.hasAutoDeposit = hasAutoDeposit;
        this.threadMatrixDeviceID = threadMatrixDeviceID;
        this.contactLegalName = contactLegalName;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
