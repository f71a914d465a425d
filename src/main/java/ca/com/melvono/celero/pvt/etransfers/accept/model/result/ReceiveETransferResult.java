/*
 * Response model that Gson fills from JSON; each field is exposed through a getter and there are
 * no setters. Besides the success flag it carries transfer details and fields for an
 * authentication step: a flag, a security question and a salt.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model.result;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

public class ReceiveETransferResult implements Serializable {

    @SerializedName("Success")
    private boolean Success;

    @SerializedName("AuthenticationRequired")
    private boolean authenticationRequired = false;

    @SerializedName("SecurityQuestion")
    private String securityQuestion;

    @SerializedName("Id")
    private String id;

    /**
     * Boxed, so getAmount returns null when the key is missing.
     */
    @SerializedName("Amount")
    private Double amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("SenderName")
    private String senderName;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Status")
    private String status;

    /**
     * Null rather than an empty list when Items is absent, so callers must check before iterating.
     */
    @SerializedName("Items")
    private List<GenericItem> Items;

    @SerializedName("Salt")
    private String salt;

    public boolean isSuccess() {
        return Success;
    }

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public String getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return status;
    }

    public List<GenericItem> getItems() {
        return Items;
    }

    public String getSalt() {
        return salt;
    }
}
