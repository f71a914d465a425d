/*
 * Transfer request to a phone contact: the source account, contact and amount live in this class.
 * Only the currency is pushed into BaseTransactionInput, through setCurrency in each constructor.
 */
package com.obledor.android.core.model.input.transfers.socialBanking;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;

import java.util.HashMap;
import java.util.List;

/**
 * Transfer to a phone contact. Currency, operation id, deferred date and the workflow data are
 * held by BaseTransactionInput.
 */
public class SocialBankingTransferInput extends BaseTransactionInput {

    /**
     * Kept here rather than in the base accountNumber, so getAccountNumber returns null on this
     * input unless setAccountNumber is called later.
     */
    private String sourceAccount;
    /**
     * Stored by reference as the caller built it.
     */
    private PhoneContact phoneContact;
    private String amount;

    /**
     * Without headers; the next constructor adds them and is otherwise the same.
     */
    public SocialBankingTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String sourceAccount, PhoneContact phoneContact, String amount, String currency) {
        super(version, extendedPropertiesList);
        this.sourceAccount = sourceAccount;
        this.phoneContact = phoneContact;
        this.amount = amount;
        setCurrency(currency);
    }

    public SocialBankingTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String sourceAccount, PhoneContact phoneContact, String amount, String currency) {
        super(version, extendedPropertiesList, headers);
        this.sourceAccount = sourceAccount;
        this.phoneContact = phoneContact;
        this.amount = amount;
        setCurrency(currency);
    }

    public String getAmount() {
        return amount;
    }

    public PhoneContact getPhoneContact() {
        return phoneContact;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    /**
     * Prints the contact through PhoneContact's toString; currency and the base fields are not
     * shown.
     */
    @Override
    public String toString() {
        return "SocialBankingTransferInput{" +
                "sourceAccount='" + sourceAccount + '\'' +
                ", phoneContact=" + phoneContact +
                ", amount='" + amount + '\'' +
                '}';
    }
}
