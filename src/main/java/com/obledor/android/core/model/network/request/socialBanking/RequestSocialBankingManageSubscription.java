/*
 * Describes a change to a social-banking subscription for one account. An action code, the account
 * and two flags are set once in the constructor and sent as ActionType, Account, SmashingFlag and
 * AuthorizeSensibleData.
 */
package com.obledor.android.core.model.network.request.socialBanking;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSocialBankingManageSubscription extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3326726133278783246L;

    /**
     * A primitive int, so it is always written, even as 0. The boxed Boolean flags can instead be
     * null, and under Gson's default settings a null flag is then omitted.
     */
    @SerializedName("ActionType")
    private int actionType;
    @SerializedName("Account")
    private String account;
    @SerializedName("SmashingFlag")
    private Boolean smashingFlag;
    @SerializedName("AuthorizeSensibleData")
    private Boolean authorizeSensibleData;

    /**
     * Argument order matters here. The two Boolean parameters share a type, so passing them
     * swapped compiles and silently reverses their meaning.
     */
    public RequestSocialBankingManageSubscription(List<ExtendedPropertie> extendedProperties, int actionType, String account, Boolean smashingFlag, Boolean authorizeSensibleData) {
        super(extendedProperties);
        this.actionType = actionType;
        this.account = account;
        this.smashingFlag = smashingFlag;
        this.authorizeSensibleData = authorizeSensibleData;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Boolean getSmashingFlag() {
        return smashingFlag;
    }

    public Boolean getAuthorizeSensibleData() {
        return authorizeSensibleData;
    }

    public void setAuthorizeSensibleData(Boolean authorizeSensibleData) {
        this.authorizeSensibleData = authorizeSensibleData;
    }

    @Override
    public String toString() {
        return "RequestSocialBankingManageSubscription{" +
                "actionType=" + actionType +
                ", account='" + account + '\'' +
                ", smashingFlag=" + smashingFlag +
                ", authorizeSensibleData=" + authorizeSensibleData +
                '}';
    }
}
