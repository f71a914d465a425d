/*
 * Holds the username for which an OTP is sent again, with version, extended properties and
 * optional headers going to BaseInput. The username is set only by a constructor.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ResendOtpInput extends BaseInput {

    private String username;

    public ResendOtpInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String username) {
        super(version, extendedPropertiesList);
        this.username = username;
    }

    /**
     * Same as the first constructor, plus a header map for the three-argument BaseInput
     * constructor.
     */
    public ResendOtpInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String username) {
        super(version, extendedPropertiesList, headers);
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "ResendOtpInput{" +
                "username='" + username + '\'' +
                '}';
    }
}
