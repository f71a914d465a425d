/*
 * Adds no fields of its own: both constructors only forward the version, extended properties and,
 * in the second, a header map to BaseInput, giving registration calls a distinct input type.
 */
package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class RegistrationInput extends BaseInput {

    public RegistrationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList) {
        super(version, extendedPropertiesList);
    }

    public RegistrationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers) {
        super(version, extendedPropertiesList, headers);
    }
}
