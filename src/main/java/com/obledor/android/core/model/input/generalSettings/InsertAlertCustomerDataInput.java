/*
 * Carries a culture string for inserting alert customer data, with or without a map of headers for
 * BaseInput. The culture value is not parsed or checked here.
 */
package com.obledor.android.core.model.input.generalSettings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class InsertAlertCustomerDataInput extends BaseInput {

    private String culture;

    public InsertAlertCustomerDataInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String culture) {
        super(version, extendedPropertiesList);
        this.culture = culture;
    }

    /**
     * The headers map is forwarded unchanged to BaseInput, and culture is stored as given, so a
     * null or empty value is not caught here.
     */
    public InsertAlertCustomerDataInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String culture) {
        super(version, extendedPropertiesList, headers);
        this.culture = culture;
    }

    public String getCulture() {
        return culture;
    }

    @Override
    public String toString() {
        return "InsertAlertCustomerDataInput{" +
                "culture='" + culture + '\'' +
                '}';
    }
}
