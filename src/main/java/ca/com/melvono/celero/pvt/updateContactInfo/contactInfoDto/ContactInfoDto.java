/*
 * Carries one set of contact details between the contact-info screens and the network layer as a
 * Gson-mapped, Java-serializable object. Gson maps each private field to the JSON key named in its
 * SerializedName and reads and writes the fields directly, so the accessors are not needed for
 * JSON. The screen fills a fresh instance from its inputs through the setters before moving on. A
 * received instance is read through the getters.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactInfoDto extends BaseTransactionInput implements Serializable {

    @SerializedName("HomePhone")
    private String homePhone;
    /**
     * The three fields with capitalised names are stored under keys ending in Ind; for example,
     * setHomePhoneCountryCode writes HomePhoneCountryCode, which Gson emits as HomePhoneInd.
     */
    @SerializedName("HomePhoneInd")
    private String HomePhoneCountryCode;
    @SerializedName("WorkPhone")
    private String workPhone;
    @SerializedName("WorkPhoneInd")
    private String WorkPhoneCountryCode;
    @SerializedName("MobilePhone")
    private String mobilePhone;
    @SerializedName("MobilePhoneInd")
    private String MobilePhoneCountryCode;
    @SerializedName("Email")
    private String email;
    /**
     * Boxed, so a missing IsSameAddress key leaves null rather than false; any caller that unboxes
     * it must allow for null.
     */
    @SerializedName("IsSameAddress")
    private Boolean isSameAddress;
    @SerializedName("PersonalMobilePhone")
    private String personalMobilePhone;
    /**
     * Pairs with PersonalMobilePhone the way the other Ind keys pair with their numbers, although
     * this field's name ends in Code.
     */
    @SerializedName("PersonalMobilePhoneInd")
    private String personalMobilePhoneCode;
    @SerializedName("PersonalEmail")
    private String personalEmail;
    /**
     * Held as plain fields, so Java serialization of this object also needs LegalAddress and
     * MailingAddress to be serializable.
     */
    @SerializedName("LegalAddress")
    private LegalAddress legalAddress;
    @SerializedName("MailingAddress")
    private MailingAddress mailingAddress;

    public String getEmail() {
        return email;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getHomePhoneCountryCode() {
        return HomePhoneCountryCode;
    }

    /**
     * Returns the boxed value as stored, so the result may be null.
     */
    public Boolean getIsSameAddress() {
        return isSameAddress;
    }

    public LegalAddress getLegalAddress() {
        return legalAddress;
    }

    public MailingAddress getMailingAddress() {
        return mailingAddress;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMobilePhoneCountryCode() {
        return MobilePhoneCountryCode;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public String getPersonalMobilePhone() {
        return personalMobilePhone;
    }

    public String getPersonalMobilePhoneCode() {
        return personalMobilePhoneCode;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getWorkPhoneCountryCode() {
        return WorkPhoneCountryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setHomePhoneCountryCode(String homePhoneCountryCode) {
        HomePhoneCountryCode = homePhoneCountryCode;
    }

    /**
     * Accepts null, which Gson then treats like a missing IsSameAddress value.
     */
    public void setIsSameAddress(Boolean sameAddress) {
        isSameAddress = sameAddress;
    }

    public void setLegalAddress(LegalAddress legalAddress) {
        this.legalAddress = legalAddress;
    }

    public void setMailingAddress(MailingAddress mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    public void setMobilePhoneCountryCode(String mobilePhoneCountryCode) {
        this.MobilePhoneCountryCode = mobilePhoneCountryCode;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public void setPersonalMobilePhone(String personalMobilePhone) {
        this.personalMobilePhone = personalMobilePhone;
    }

    public void setPersonalMobilePhoneCode(String personalMobilePhoneCode) {
        this.personalMobilePhoneCode = personalMobilePhoneCode;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void setWorkPhoneCountryCode(String workPhoneCountryCode) {
        WorkPhoneCountryCode = workPhoneCountryCode;
    }

}
