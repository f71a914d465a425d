/*
 * Tells whether the user can subscribe and, if not, why, along with a list of per-account
 * subscription values. Gson reads AvailableForSubscribe, NoAvailableReason and Values. The reason
 * is an enum, so Gson matches the JSON string against the constant names.
 */
package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocialBankingSubscriptionData implements Serializable {

    /**
     * Boxed, so it is null when the key is missing, and unboxing it directly would throw
     * NullPointerException.
     */
    @SerializedName("AvailableForSubscribe")
    private Boolean availableForSubscribe;

    /**
     * Gson matches the JSON text exactly against a constant name. A value that matches no constant
     * reads as null, and so does a missing key.
     */
    @SerializedName("NoAvailableReason")
    private NoAvailableReason noAvailableReason;

    @SerializedName("Values")
    private List<SubscriptionValues> values;

    public Boolean getAvailableForSubscribe() {
        return availableForSubscribe;
    }

    public NoAvailableReason getNoAvailableReason() {
        return noAvailableReason;
    }

    public List<SubscriptionValues> getValues() {
        return values;
    }

    public void setValues(List<SubscriptionValues> values) {
        this.values = values;
    }

    /**
     * Why the user cannot subscribe.
     */
    public enum NoAvailableReason {

        IS_ADHERENT,
        IS_CORPORATE,
        MODULE_DISABLED,
        NO_CONTACT
    }

    /**
     * One account's subscription entry, built either by client code through the constructor or by
     * Gson. Each field has a getter and a setter.
     */
    public static class SubscriptionValues implements Serializable {

        @SerializedName("CustomerDataId")
        private String customerDataId;

        @SerializedName("Account")
        private String account;

        @SerializedName("AuthorizeSensibleData")
        private Boolean authorizeSensibleData;

        public SubscriptionValues(String customerDataId, String account, Boolean authorizeSensibleData) {
            this.customerDataId = customerDataId;
            this.account = account;
            this.authorizeSensibleData = authorizeSensibleData;
        }

        public String getCustomerDataId() {
            return customerDataId;
        }

        public String getAccount() {
            return account;
        }

        public Boolean getAuthorizeSensibleData() {
            return authorizeSensibleData;
        }

        public void setCustomerDataId(String customerDataId) {
            this.customerDataId = customerDataId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAuthorizeSensibleData(Boolean authorizeSensibleData) {
            this.authorizeSensibleData = authorizeSensibleData;
        }
    }
}
