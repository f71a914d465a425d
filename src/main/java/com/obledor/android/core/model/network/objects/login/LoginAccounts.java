/*
 * Holds the full set of LoginAccount entries from a login response together with the
 * AllowNewAccounts flag, each mapped by Gson from its capitalized key.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LoginAccounts implements Serializable {

    private static final long serialVersionUID = -1511569804697723018L;

    /**
     * The empty-list default is replaced by the constructor argument. It is also skipped when Gson
     * builds the object without a constructor, so a missing "Accounts" key gives null rather than
     * an empty list.
     */
    @SerializedName("Accounts")
    private List<LoginAccount> accounts = new ArrayList<>();
    @SerializedName("AllowNewAccounts")
    private Boolean allowNewAccounts;

    public LoginAccounts(List<LoginAccount> accounts, Boolean allowNewAccounts) {
        this.accounts = accounts;
        this.allowNewAccounts = allowNewAccounts;
    }

    public List<LoginAccount> getAccounts() {
        return accounts;
    }

    public Boolean getAllowNewAccounts() {
        return allowNewAccounts;
    }

    public void setAccounts(List<LoginAccount> accounts) {
        this.accounts = accounts;
    }

    public void setAllowNewAccounts(Boolean allowNewAccounts) {
        this.allowNewAccounts = allowNewAccounts;
    }

    @Override
    public String toString() {
        return "LoginAccounts{" +
                "accounts=" + accounts +
                ", allowNewAccounts=" + allowNewAccounts +
                '}';
    }
}
