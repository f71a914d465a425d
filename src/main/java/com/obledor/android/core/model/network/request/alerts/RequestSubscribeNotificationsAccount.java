/*
 * Request body that subscribes one customer account to notifications. It carries the source,
 * customer, account and contract ids, a subscription date kept as a plain String, an active flag,
 * a language and a list of AlertNotificationSubscription entries. Every value comes through the
 * constructor or the setters, and Gson writes each under the capitalized key on its field. The
 * class does no formatting or validation, so callers must build the date string and the language
 * value in the form the request needs.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestSubscribeNotificationsAccount extends RequestObject {

    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ContractId")
    private String contractId;

    /**
     * Held as a String rather than a date type, so Gson writes it verbatim and the caller owns its
     * format.
     */
    @SerializedName("DateSubscription")
    private String dateSubscription;

    @SerializedName("IsActive")
    private Boolean isActive;

    @SerializedName("Language")
    private String language;

    /**
     * Serialized as a JSON array of AlertNotificationSubscription objects; an empty list gives an
     * empty array.
     */
    @SerializedName("Subscriptions")
    private List<AlertNotificationSubscription> subscriptions;

    /**
     * Argument order matters. customerNumber, accountNumber, contractId and dateSubscription are
     * adjacent Strings, and language is a String too, so swapping two of them still compiles.
     */
    public RequestSubscribeNotificationsAccount(
            List<ExtendedPropertie> extendedProperties,
            Integer sourceId,
            String customerNumber,
            String accountNumber,
            String contractId,
            String dateSubscription,
            Boolean active,
            String language,
            List<AlertNotificationSubscription> subscriptions) {
        super(extendedProperties);
        this.sourceId = sourceId;
        this.customerNumber = customerNumber;
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.dateSubscription = dateSubscription;
        this.isActive = active;
        this.language = language;
        // The list reference is kept, not copied, so changes the caller makes before serialization
        // appear in the request body.
        this.subscriptions = subscriptions;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean getActive() {
        return isActive;
    }

    public String getContractId() {
        return contractId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDateSubscription() {
        return dateSubscription;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public List<AlertNotificationSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDateSubscription(String dateSubscription) {
        this.dateSubscription = dateSubscription;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubscriptions(List<AlertNotificationSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        // Includes the subscriptions list, whose text depends on the toString of
        // AlertNotificationSubscription.
        return "RequestSubscribeNotificationsAccount{" +
                "sourceId=" + sourceId +
                ", customerNumber='" + customerNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                ", dateSubscription='" + dateSubscription + '\'' +
                ", isActive=" + isActive +
                ", language='" + language + '\'' +
                ", subscriptions=" + subscriptions +
                '}';
    }
}
