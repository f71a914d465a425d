/*
 * Carries no fields of its own and overrides no method; it only forwards the version, extended
 * properties and, in the second constructor, a header map to BaseInput.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ResetUserInfoInput extends BaseInput {

    public ResetUserInfoInput(Integer version, List<ExtendedPropertie> extendedPropertiesList) {
        super(version, extendedPropertiesList);
    }

    public ResetUserInfoInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers) {
        super(version, extendedPropertiesList, headers);
    }
}
