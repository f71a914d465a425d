/*
 * Turns a SocialBankingTransferInput into the JSON body of a transfer to a phone contact. The
 * source account, amount, currency and contact are copied from the input at construction time.
 */
package com.obledor.android.core.model.network.request.socialBanking;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;

import java.io.Serializable;
import java.util.List;

/**
 * The operation id, store-and-forward date, favourite, cart and token travel as ITSAPP- headers, not in this body.
 */
public class RequestSocialBankingTransfer extends RequestObject implements Serializable {

    private static final long serialVersionUID = -2156935110150187032L;

    @SerializedName("SourceAccount")
    private String sourceAccount;
    /**
     * The amount is a string and goes out exactly as the input holds it; no number parsing,
     * rounding or currency check happens here.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    /**
     * Gson serializes this as a nested JSON object under PhoneContact.
     */
    @SerializedName("PhoneContact")
    private PhoneContact phoneContact;

    /**
     * Reads every value from input once, so later changes to input are not seen. A null input
     * throws NullPointerException at the super call, before any field is set.
     */
    public RequestSocialBankingTransfer(SocialBankingTransferInput input) {
        super(input.getExtendedProperties());
        this.sourceAccount = input.getSourceAccount();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.phoneContact = input.getPhoneContact();
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public PhoneContact getPhoneContact() {
        return phoneContact;
    }

    @Override
    public String toString() {
        return "RequestSocialBankingTransfer{" +
                "sourceAccount='" + sourceAccount + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", phoneContact=" + phoneContact +
                '}';
    }
}
