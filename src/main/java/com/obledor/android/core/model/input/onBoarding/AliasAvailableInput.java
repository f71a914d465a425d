/*
 * Holds one alias for an availability check during onboarding and passes version, extended
 * properties and optional headers to BaseInput. The alias is set only by a constructor.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class AliasAvailableInput extends BaseInput {

    private String alias;

    public AliasAvailableInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String alias) {
        super(version, extendedPropertiesList);
        this.alias = alias;
    }

    public AliasAvailableInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String alias) {
        super(version, extendedPropertiesList, headers);
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        // A null alias prints as alias='null', the same text the literal string null would
        // produce.
        return "AliasAvailableInput{" +
                "alias='" + alias + '\'' +
                '}';
    }
}
