/*
 * Requests the list of countries, with a single flag for alphabetical sorting. Version, extended
 * properties and, in the second constructor, request headers are passed to BaseInput.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetCountriesInput extends BaseInput {

    /**
     * A primitive boolean that both constructors set, so it is always an explicit true or false.
     */
    private boolean sortAlphabetically;

    public GetCountriesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, boolean sortAlphabetically) {
        super(version, extendedPropertiesList);
        this.sortAlphabetically = sortAlphabetically;
    }

    public GetCountriesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, boolean sortAlphabetically) {
        super(version, extendedPropertiesList, headers);
        this.sortAlphabetically = sortAlphabetically;
    }

    /**
     * Named with a get prefix instead of is, which matters for any code that finds properties by
     * getter name.
     */
    public boolean getSortAlphabetically() {
        return sortAlphabetically;
    }

    @Override
    public String toString() {
        return "GetCountriesInput{" +
                "sortAlphabetically=" + sortAlphabetically +
                '}';
    }
}
