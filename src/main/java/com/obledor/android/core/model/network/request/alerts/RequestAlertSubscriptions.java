/*
 * Request body for the alert subscriptions of one account and contract, with an active flag and a
 * raw Integer source id. Unlike the sourceId requests beside it, its keys are capitalized
 * (AccountNumber, ContractId, IsActive, SourceId), and the source id is not taken from an enum.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAlertSubscriptions extends RequestObject {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ContractId")
    private String contractId;

    /**
     * A Boolean wrapper rather than boolean, so the flag can be left null. Gson reads the field
     * itself, so the getActive and setActive names do not change the key.
     */
    @SerializedName("IsActive")
    private Boolean isActive;

    @SerializedName("SourceId")
    private Integer sourceId;

    public RequestAlertSubscriptions(
            List<ExtendedPropertie> extendedProperties,
            String accountNumber,
            String contractId,
            Boolean isActive,
            Integer sourceId
    ) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.isActive = isActive;
        // Every argument is stored as given, with no null checks and no enum conversion.
        this.sourceId = sourceId;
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

    public Integer getSourceId() {
        return sourceId;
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

    /**
     * Accepts any Integer, including null; nothing checks it against AlertSourceType.
     */
    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        return "RequestAlertSubscriptions{" +
                "accountNumber='" + accountNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                ", isActive=" + isActive +
                ", sourceId=" + sourceId +
                '}';
    }
}
