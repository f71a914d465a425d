/*
 * Holds four request values set only by a constructor, alongside the version, extended properties
 * and optional headers passed to BaseInput, and exposes each through a plain getter.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Consents to revoke at one bank, with the token that authorises it.
 */
public class DeleteConsentInput extends BaseInput {

    private String token;
    /**
     * The list is stored by reference, so getConsents returns the caller's own list and later
     * edits to it change what this object holds. An empty list is accepted.
     */
    private List<String> consents;
    private Integer bankId;
    private String bankName;

    public DeleteConsentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String token, List<String> consents, Integer bankId, String bankName) {
        super(version, extendedPropertiesList);
        this.token = token;
        this.consents = consents;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public DeleteConsentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String token, List<String> consents, Integer bankId, String bankName) {
        super(version, extendedPropertiesList, headers);
        this.token = token;
        this.consents = consents;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public List<String> getConsents() {
        return consents;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Consents print through List.toString, as in [c1, c2]; bankId is unquoted, while the
        // strings are quoted.
        return "DeleteConsentInput{" +
                "token='" + token + '\'' +
                ", consents=" + consents +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
