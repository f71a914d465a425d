/*
 * Holds the credential data the server returns, which Gson fills using the JSON keys in the
 * annotations. Besides the plain getters, it has two checks that treat a null, empty or
 * whitespace-only email or phone as absent.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;

public class UserCredentialResponse implements Serializable {

    /**
     * The JSON key "mailEmail" fills the field named mobileEmail, which getMobileEmail returns.
     */
    @SerializedName("mailEmail")
    private String mobileEmail;

    @SerializedName("memberId")
    private String memberId;

    @SerializedName("mainMobilePhone")
    private String mobilePhone;

    /**
     * These fields are not final, so the getters return the payload's values; they default to
     * true when the payload omits them.
     */
    @SerializedName("hasEmailTokenActive")
    private boolean hasEmailCredActive = true;

    @SerializedName("hasSmsTokenActive")
    private boolean hasSmsCredActive = true;

    public UserCredentialResponse() {

    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobileEmail() {
        return mobileEmail;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public boolean isHasEmailCredActive() {
        return hasEmailCredActive;
    }

    public boolean isHasSmsCredActive() {
        return hasSmsCredActive;
    }

    /**
     * StringUtils.isNotBlank is false for null, "" and "   " and true for "a@b", so a blank string
     * is treated as having no email; isMobilePhoneNotEmpty below works the same way.
     */
    public boolean isMobileEmailNotEmpty() {
        return StringUtils.isNotBlank(mobileEmail);
    }

    public boolean isMobilePhoneNotEmpty() {
        return StringUtils.isNotBlank(mobilePhone);
    }
}
