/*
 * Identifies one bank by an Integer id and a name and passes version, extended properties and
 * optional headers to BaseInput. Both values are set only by a constructor.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetBankInput extends BaseInput {

    private Integer bankId;
    private String bankName;

    /**
     * Both id and name are stored; nothing here requires either to be non-null or checks that they
     * belong together.
     */
    public GetBankInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer bankId, String bankName) {
        super(version, extendedPropertiesList);
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public GetBankInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer bankId, String bankName) {
        super(version, extendedPropertiesList, headers);
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String toString() {
        // An id of 3 and a name of B give GetBankInput{bankId=3, bankName='B'}.
        return "GetBankInput{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
