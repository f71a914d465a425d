/*
 * Request model holding one new alias value on top of the transaction fields from
 * BaseTransactionInput. Two constructors exist, and the second also passes a header map to the
 * parent. The value has a getter but no setter, so it is fixed once built.
 */
package com.obledor.android.core.model.input.changeOmnichannelCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ChangeOmnichannelCodeInput extends BaseTransactionInput {

    private String newAliasValue;

    public ChangeOmnichannelCodeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String newAliasValue) {
        super(version, extendedPropertiesList);
        this.newAliasValue = newAliasValue;
    }

    public ChangeOmnichannelCodeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String newAliasValue) {
        super(version, extendedPropertiesList, headers);
        this.newAliasValue = newAliasValue;
    }

    public String getNewAliasValue() {
        return newAliasValue;
    }

    /**
     * Only the alias value is printed; fields inherited from the parent are left out of this text.
     */
    @Override
    public String toString() {
        return "ChangeOmnichannelCodeInput{" +
                "newAliasValue='" + newAliasValue + '\'' +
                '}';
    }
}
