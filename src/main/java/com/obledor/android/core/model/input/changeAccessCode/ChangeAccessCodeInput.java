/*
 * Request model carrying the old and new value of one access code, plus the id that selects which
 * code to change. It is built once through either constructor and then only read through getters.
 * The two constructors differ only in whether a header map is passed on to BaseTransactionInput.
 * No setters exist in this class, so the three fields stay as given.
 */
package com.obledor.android.core.model.input.changeAccessCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Old and new access code of the given access code type. Credential type, token and favourite
 * come from BaseTransactionInput.
 */
public class ChangeAccessCodeInput extends BaseTransactionInput {

    /**
     * The current code value; toString never prints it, only a placeholder when it is set.
     */
    private String oldAccessCode;
    private String newAccessCode;
    private Integer accessCodeId;

    public ChangeAccessCodeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String oldAccessCode, String newAccessCode, Integer accessCodeId) {
        super(version, extendedPropertiesList);
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    public ChangeAccessCodeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String oldAccessCode, String newAccessCode, Integer accessCodeId) {
        super(version, extendedPropertiesList, headers);
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    public Integer getAccessCodeId() {
        return accessCodeId;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    @Override
    public String toString() {
        // Each code appears as "****" when non-null and as the text null when null, so a log line
        // shows whether a code was supplied without showing its value; for example, old "1234" and
        // new null give oldAccessCode='****', newAccessCode='null'. The id is printed as is.
        return "ChangeAccessCodeInput{" +
                "oldAccessCode='" + (oldAccessCode == null ? null : "****") + '\'' +
                ", newAccessCode='" + (newAccessCode == null ? null : "****") + '\'' +
                ", accessCodeId=" + accessCodeId +
                '}';
    }
}
