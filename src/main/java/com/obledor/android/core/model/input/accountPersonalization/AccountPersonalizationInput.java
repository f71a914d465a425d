/*
 * Carries an account number, a name and two flags, set once by the single constructor with no
 * setters. The version argument becomes BaseInput's component tag, and no header map is set.
 */
package com.obledor.android.core.model.input.accountPersonalization;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Name, default flag and visibility to save for one account.
 */
public class AccountPersonalizationInput extends BaseInput {

    private String accountName;
    private String accountNumber;
    /**
     * Both flags are boxed Booleans and may be null. The is-getters return them boxed, so a caller
     * that unboxes a null one into boolean gets a NullPointerException.
     */
    private Boolean isDefault;
    private Boolean isVisible;

    public AccountPersonalizationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountName, String accountNumber, Boolean isDefault, Boolean isVisible) {
        super(version, extendedPropertiesList);
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.isDefault = isDefault;
        this.isVisible = isVisible;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    public Boolean isVisible() {
        return isVisible;
    }

    /**
     * Strings are quoted and flags are not, so a null name prints accountName='null' while a null
     * flag prints isDefault=null; BaseInput fields are omitted.
     */
    @Override
    public String toString() {
        return "AccountPersonalizationInput{" +
                "accountName='" + accountName + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", isDefault=" + isDefault +
                ", isVisible=" + isVisible +
                '}';
    }
}
