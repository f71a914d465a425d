/*
 * Holds a list of countries, typed as the CoreCountry class nested in the countries-list response,
 * together with the error, status, extended properties and headers that the caller passes on to
 * BaseOutput.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetCountriesOutput extends BaseOutput implements Serializable {

    private List<ResponseCountriesList.CoreCountry> countries;

    public GetCountriesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<ResponseCountriesList.CoreCountry> countries) {
        super(error, status, extendedProperties, headers);
        // Stored as given with no copy or null check, so getCountries may return null or the
        // caller's own list.
        this.countries = countries;
    }

    public List<ResponseCountriesList.CoreCountry> getCountries() {
        return countries;
    }
}
