/*
 * Carries an alias value and a second list of ExtendedPropertie entries, separate from the
 * extendedPropertiesList given to BaseInput. Both constructors store the two values the same way,
 * and the second also forwards headers.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Alias whose available credentials are asked for, with the extended properties sent for it.
 */
public class AliasAvailableCredentialsInput extends BaseInput {

    private String aliasValue;
    private List<ExtendedPropertie> aliasExtendedProperties;

    /**
     * Argument order matters here: the first list goes to BaseInput and the last one to this
     * class's field. Both share one type, so swapping them is not caught by the compiler.
     */
    public AliasAvailableCredentialsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String aliasValue, List<ExtendedPropertie> aliasExtendedProperties) {
        super(version, extendedPropertiesList);
        this.aliasValue = aliasValue;
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public AliasAvailableCredentialsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String aliasValue, List<ExtendedPropertie> aliasExtendedProperties) {
        super(version, extendedPropertiesList, headers);
        this.aliasValue = aliasValue;
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    /**
     * Prints the alias list through List.toString, which renders each entry with its own toString;
     * the BaseInput list is not shown.
     */
    @Override
    public String toString() {
        return "AliasAvailableCredentialsInput{" +
                "aliasValue='" + aliasValue + '\'' +
                ", aliasExtendedProperties=" + aliasExtendedProperties +
                '}';
    }
}
