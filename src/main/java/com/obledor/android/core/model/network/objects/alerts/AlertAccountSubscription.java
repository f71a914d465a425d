/*
 * Describes one account's or contract's alert enrolment as exchanged with the service through
 * Gson: owner, date, active state, language, and the per-notification subscriptions under it.
 * Every field has both a getter and a setter, so the app can build one before sending it as well
 * as read one from a response.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;

import java.io.Serializable;
import java.util.List;

public class AlertAccountSubscription implements Serializable {

    /**
     * Held as a raw Integer, whereas AlertSubscription binds the same "SourceId" key to
     * AlertSourceType, so callers convert between the two.
     */
    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ContractId")
    private String contractId;

    /**
     * Subscription date kept as the service's string, with no parsing or format check.
     */
    @SerializedName("DateSubscription")
    private String dateSubscription;

    @SerializedName("Active")
    private Boolean active;

    @SerializedName("Language")
    private String language;

    /**
     * Each element pairs one notification with its channels, operator and value. The setter stores
     * the caller's list itself, so later changes to that list show here.
     */
    @SerializedName("Subscriptions")
    private List<AlertNotificationSubscription> subscriptions;

    public Integer getSourceId() {
        return sourceId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getContractId() {
        return contractId;
    }

    public String getDateSubscription() {
        return dateSubscription;
    }

    public Boolean getActive() {
        return active;
    }

    public String getLanguage() {
        return language;
    }

    public List<AlertNotificationSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setDateSubscription(String dateSubscription) {
        this.dateSubscription = dateSubscription;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSubscriptions(List<AlertNotificationSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
