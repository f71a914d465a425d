/*
 * Carries the criteria sent when asking the service for alert subscriptions. The constructor sets
 * all four fields at once, and each can be changed through its setter before sending.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.features.constants.AlertSourceType;

import java.io.Serializable;

/**
 * Filter of an alert subscription search: the account or contract, active ones only or not, and the source.
 */
public class AlertSubscription implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ContractId")
    private String contractId;

    /**
     * A Boolean wrapper, so under Gson's default settings null leaves the key out, which differs
     * from sending false.
     */
    @SerializedName("Active")
    private Boolean active;

    /**
     * Typed as AlertSourceType rather than the Integer that AlertAccountSubscription uses for the
     * same "SourceId" key, so the JSON produced depends on how Gson serializes that type.
     */
    @SerializedName("SourceId")
    private AlertSourceType sourceId;

    public AlertSubscription(String accountNumber, String contractId, Boolean active, AlertSourceType sourceId) {
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.active = active;
        this.sourceId = sourceId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getContractId() {
        return contractId;
    }

    public Boolean getActive() {
        return active;
    }

    public AlertSourceType getSourceId() {
        return sourceId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setSourceId(AlertSourceType sourceId) {
        this.sourceId = sourceId;
    }
}
