package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;

public class UserCredentialResponse implements Serializable {

    /**
     * These values are only read after the object is built; there are no setters.
     */
    @SerializedName("mailEmail")
    private String mobileEmail;

    @SerializedName("memberId")
    private String memberId;

    @SerializedName("mainMobilePhone")
    private String mobilePhone;

    /**
     * A final field with a constant initializer is a compile-time constant, so both getters always
     * return true whatever the payload holds.
     */
    @SerializedName("hasEmailTokenActive")
    private final boolean hasEmailCredActive = true;

    @SerializedName("hasSmsTokenActive")
    private final boolean hasSmsCredActive = true;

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

    public boolean isMobileEmailNotEmpty() {
        return StringUtils.isNotBlank(mobileEmail);
    }

    public boolean isMobilePhoneNotEmpty() {
        return StringUtils.isNotBlank(mobilePhone);
    }
}
