/*
 * Wraps the LoginAccountFilter rows that arrive under "Items", so an account's filters nest as an
 * object that holds an array rather than as a bare array.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class LoginAccountFilters implements Serializable {

    /**
     * Has no default list, so this is null when "Items" is absent. The getter returns this same
     * list, so edits made by callers change this object.
     */
    @SerializedName("Items")
    private List<LoginAccountFilter> loginAccountFilterList;

    public LoginAccountFilters(List<LoginAccountFilter> loginAccountFilterList) {
        this.loginAccountFilterList = loginAccountFilterList;
    }

    public List<LoginAccountFilter> getLoginAccountFilterList() {
        return loginAccountFilterList;
    }

    public void setLoginAccountFilterList(List<LoginAccountFilter> loginAccountFilterList) {
        this.loginAccountFilterList = loginAccountFilterList;
    }

    @Override
    public String toString() {
        return "LoginAccountFilters{" +
                "loginAccountFilterList=" + loginAccountFilterList +
                '}';
    }
}
