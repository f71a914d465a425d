/*
 * Carries an account and two Boolean choices for managing a social banking subscription, with the
 * common BaseInput values. Both constructors set the same three fields, and one also forwards
 * headers. The values are only read back through the getters and toString.
 */
package com.obledor.android.core.model.input.socialBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SocialBankingManageSubscriptionInput extends BaseInput {

    private String account;
    /**
     * Boxed Booleans, so each flag can be null as well as true or false. Unboxing a null one
     * throws NullPointerException, so callers must check it first.
     */
    private Boolean smashingFlag;
    private Boolean authorizeSensibleData;

    public SocialBankingManageSubscriptionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String account, Boolean smashingFlag, Boolean authorizeSensibleData) {
        super(version, extendedPropertiesList);
        this.account = account;
        this.smashingFlag = smashingFlag;
        this.authorizeSensibleData = authorizeSensibleData;
    }

    public SocialBankingManageSubscriptionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String account, Boolean smashingFlag, Boolean authorizeSensibleData) {
        super(version, extendedPropertiesList, headers);
        this.account = account;
        this.smashingFlag = smashingFlag;
        this.authorizeSensibleData = authorizeSensibleData;
    }

    public String getAccount() {
        return account;
    }

    public Boolean getAuthorizeSensibleData() {
        return authorizeSensibleData;
    }

    public Boolean getSmashingFlag() {
        return smashingFlag;
    }

    @Override
    public String toString() {
        // The account is quoted and the flags are printed bare, as in account='x',
        // smashingFlag=true.
        return "SocialBankingManageSubscriptionInput{" +
                "account='" + account + '\'' +
                ", smashingFlag=" + smashingFlag +
                ", authorizeSensibleData=" + authorizeSensibleData +
                '}';
    }
}
