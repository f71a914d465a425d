/*
 * Transfer request between accounts: the destination account, branch, amount, own-account flag and
 * recipient email sit here. The source account and currency are pushed into BaseTransactionInput
 * through setters during construction. Values are fixed after construction, as this class has
 * getters only.
 */
package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Transfer between accounts of the bank. Account, currency, operation id, deferred date and the
 * workflow data are held by BaseTransactionInput.
 */
public class OwnAccountTransferInput extends BaseTransactionInput {

    private String destinationAccountNumber;
    private String branchId;
    private String amount;
    /**
     * Boxed Boolean with three possible states, true, false or null; unboxing a null in a
     * condition such as if (getOwnAccount()) throws NullPointerException.
     */
    private Boolean ownAccount;
    /**
     * Held as given, without format checks.
     */
    private String recipientEmail;

    public OwnAccountTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber, String destinationAccountNumber, String branchId, String amount, String currency, Boolean ownAccount, String recipientEmail) {
        super(version, extendedPropertiesList);
        // Same setter route as in the other transfer inputs, because these fields are private to
        // the base class.
        setAccountNumber(accountNumber);
        this.destinationAccountNumber = destinationAccountNumber;
        this.branchId = branchId;
        this.amount = amount;
        setCurrency(currency);
        this.ownAccount = ownAccount;
        this.recipientEmail = recipientEmail;
    }

    /**
     * Identical to the constructor above apart from handing request headers to BaseInput.
     */
    public OwnAccountTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String accountNumber, String destinationAccountNumber, String branchId, String amount, String currency, Boolean ownAccount, String recipientEmail) {
        super(version, extendedPropertiesList, headers);
        setAccountNumber(accountNumber);
        this.destinationAccountNumber = destinationAccountNumber;
        this.branchId = branchId;
        this.amount = amount;
        setCurrency(currency);
        this.ownAccount = ownAccount;
        this.recipientEmail = recipientEmail;
    }

    public String getAmount() {
        return amount;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    /**
     * Covers the five fields of this class only; source account and currency are not printed.
     */
    @Override
    public String toString() {
        return "OwnAccountTransferInput{" +
                "destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", branchId='" + branchId + '\'' +
                ", amount='" + amount + '\'' +
                ", ownAccount=" + ownAccount +
                ", recipientEmail='" + recipientEmail + '\'' +
                '}';
    }
}
