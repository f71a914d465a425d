/*
 * Holds one account as exchanged with the service through Gson, each field bound to a PascalCase
 * JSON key. It carries the account numbers, names, branch, currency, balances, the default and
 * visibility flags, nested saving details and extended properties. The display number, branch
 * name, available balance and saving details have getters only, so they can only be filled by
 * deserialization. Accounts sort by their display number through compareTo.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class GenericAccount implements Serializable, Comparable<GenericAccount> {

    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;

    @SerializedName("DisplayAccountNumber")
    private String displayAccountNumber;

    @SerializedName("AccountName")
    private String accountName;

    @SerializedName("Name")
    private String name;

    @SerializedName("BranchName")
    private String branchName;

    @SerializedName("Currency")
    private String currency;

    /**
     * Balance and available balance are kept as the strings the service sends and nothing here
     * parses them, so callers must convert them before any arithmetic or numeric comparison.
     */
    @SerializedName("Balance")
    private String balance;

    @SerializedName("AvailableBalance")
    private String availableBalance;

    /**
     * Bound to the JSON key "Default". It is a Boolean wrapper, so it stays null when the key is
     * missing, and unboxing it into a boolean then throws NullPointerException.
     */
    @SerializedName("Default")
    private Boolean isDefault;

    @SerializedName("Visible")
    private Boolean visible;

    @SerializedName("SavingAccountDetail")
    private SavingAccountDetail savingAccountDetail;

    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getName() {
        return name;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public Boolean getVisible() {
        return visible;
    }

    public SavingAccountDetail getSavingAccountDetail() {
        return savingAccountDetail;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setTransactionalAccountNumber(String transactionalAccountNumber) {
        this.transactionalAccountNumber = transactionalAccountNumber;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    /**
     * Natural order: by the account number shown to the user; accounts without one come last.
     */
    @Override
    public int compareTo(GenericAccount other) {
        // Reads the other account's field directly, so a null argument throws
        // NullPointerException, as Comparable allows. Only displayAccountNumber takes part, so two
        // accounts with equal numbers compare as 0 whatever else differs.
        String mine = displayAccountNumber;
        String theirs = other.displayAccountNumber;
        // Puts accounts with no number after all others: null against "A1" returns 1, "A1" against
        // null returns -1, and two nulls return 0.
        if (mine == null) {
            return theirs == null ? 0 : 1;
        }
        if (theirs == null) {
            return -1;
        }
        // Plain String order by UTF-16 code unit, not numeric order: "100" sorts before "99"
        // because '1' comes before '9'.
        return mine.compareTo(theirs);
    }
}
