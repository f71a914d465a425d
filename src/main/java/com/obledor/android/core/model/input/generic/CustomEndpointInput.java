/*
 * Holds the service URL for a custom endpoint call, set through one of two constructors that
 * differ only in passing headers to BaseInput.
 */
package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Address the log report is posted to.
 */
public class CustomEndpointInput extends BaseInput {

    /**
     * Fixed after construction, since the class has no setter.
     */
    private String serviceURL;

    public CustomEndpointInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String serviceURL) {
        super(version, extendedPropertiesList);
        this.serviceURL = serviceURL;
    }

    /**
     * The URL is kept as a plain string, and nothing here checks that it is well formed or
     * non-null.
     */
    public CustomEndpointInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String serviceURL) {
        super(version, extendedPropertiesList, headers);
        this.serviceURL = serviceURL;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    @Override
    public String toString() {
        return "CustomEndpointInput{" +
                "serviceURL='" + serviceURL + '\'' +
                '}';
    }
}
