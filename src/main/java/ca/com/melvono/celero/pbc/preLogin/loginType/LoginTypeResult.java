package ca.com.melvono.celero.pbc.preLogin.loginType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Which login flow an alias has to go through (regular login, first-time login, onboarding, ...),
 * as a code the login screen routes on.
 */
public class LoginTypeResult implements Serializable {

    @SerializedName("LoginType")
    private int loginType;

    public int getLoginType() {
        return loginType;
    }
}
