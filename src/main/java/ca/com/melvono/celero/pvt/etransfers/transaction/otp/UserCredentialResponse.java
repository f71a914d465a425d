package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import c.f.c.y.c_2;

import i.a.a.b.f_2;

import java.io.Serializable;

public class UserCredentialResponse implements Serializable {

    /**
     * These values are only read after the object is built; there are no setters.
     */
    @c_2("mailEmail")
    private String mobileEmail;

    @c_2("memberId")
    private String memberId;

    @c_2("mainMobilePhone")
    private String mobilePhone;

    /**
     * A final field with a constant initializer is a compile-time constant, so both getters always
     * return true whatever the payload holds.
     */
    @c_2("hasEmailTokenActive")
    private final boolean hasEmailCredActive = true;

    @c_2("hasSmsTokenActive")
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
        return f_2.j(mobileEmail);
    }

    public boolean isMobilePhoneNotEmpty() {
        return f_2.j(mobilePhone);
    }
}
