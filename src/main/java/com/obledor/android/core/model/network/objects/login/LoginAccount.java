/*
 * Holds one account entry from a login response: the account number, two flags, and a nested
 * LoginAccountFilters that carries per-operation permissions. All of these are mapped by Gson from
 * the capitalized JSON keys.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class LoginAccount implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
     * edits. LoginAccounts uses the same number, which does not clash because the value is checked
     * per class.
     */
    private static final long serialVersionUID = -1511569804697723018L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * The accessors are getIncluded/setIncluded and getMain/setMain without the "is" prefix. The
     * JSON keys keep it through the annotations.
     */
    @SerializedName("IsIncluded")
    private Boolean isIncluded;
    @SerializedName("IsMain")
    private Boolean isMain;
    /**
     * Java serialization of this object also serializes this field, which works because
     * LoginAccountFilters is Serializable. The field is null when "AccountFilters" is absent.
     */
    @SerializedName("AccountFilters")
    private LoginAccountFilters accountFilters;

    public LoginAccount(String accountNumber, Boolean isIncluded, Boolean isMain, LoginAccountFilters accountFilters) {
        this.accountNumber = accountNumber;
        this.isIncluded = isIncluded;
        this.isMain = isMain;
        this.accountFilters = accountFilters;
    }

    public LoginAccountFilters getAccountFilters() {
        return accountFilters;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean getIncluded() {
        return isIncluded;
    }

    public Boolean getMain() {
        return isMain;
    }

    public void setAccountFilters(LoginAccountFilters accountFilters) {
        this.accountFilters = accountFilters;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setIncluded(Boolean included) {
        isIncluded = included;
    }

    public void setMain(Boolean main) {
        isMain = main;
    }

    @Override
    public String toString() {
        return "LoginAccount{" +
                "accountNumber='" + accountNumber + '\'' +
                ", isIncluded=" + isIncluded +
                ", isMain=" + isMain +
                ", accountFilters=" + accountFilters +
                '}';
    }
}
