/*
 * Request value carrying two separate lists of extended properties: the general one handed to
 * BaseInput, and aliasExtendedProperties kept here. The alias list is stored and returned by
 * reference, unchanged.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class WidgetsInput extends BaseInput {

    private List<ExtendedPropertie> aliasExtendedProperties;

    public WidgetsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, List<ExtendedPropertie> aliasExtendedProperties) {
        super(version, extendedPropertiesList);
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    /**
     * Shows only the alias list, not the base list.
     */
    @Override
    public String toString() {
        return "WidgetsInput{" +
                "aliasExtendedProperties=" + aliasExtendedProperties +
                '}';
    }
}
