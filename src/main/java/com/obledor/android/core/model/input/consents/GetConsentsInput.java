/*
 * Request model for reading consents, holding one area value. Its single constructor requires the
 * header map, which it passes to BaseInput together with the version and extended properties.
 */
package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetConsentsInput extends BaseInput {

    /**
     * Fixed at construction, since no setter exists.
     */
    private String defaultArea;

    public GetConsentsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String defaultArea) {
        super(version, extendedPropertiesList, headers);
        this.defaultArea = defaultArea;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    @Override
    public String toString() {
        return "GetConsentsInput{" +
                "defaultArea='" + defaultArea + '\'' +
                '}';
    }
}
