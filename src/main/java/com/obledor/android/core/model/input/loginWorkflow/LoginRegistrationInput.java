/*
 * Holds a single resendSmsToken flag for the login registration step, alongside the version,
 * extended properties and headers that BaseInput keeps.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoginRegistrationInput extends BaseInput {
    private boolean resendSmsToken;

    public LoginRegistrationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, boolean resendSmsToken) {
        super(version, extendedPropertiesList, headers);
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * Passes null for version and extended properties to BaseInput, so only the headers reach it.
     */
    public LoginRegistrationInput(HashMap<String, String> headers, boolean resendSmsToken) {
        super(null, null, headers);
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * No super call is written, so BaseInput's no-argument constructor runs and nothing from the
     * caller reaches BaseInput.
     */
    public LoginRegistrationInput(boolean resendSmsToken) {
        this.resendSmsToken = resendSmsToken;
    }

    public boolean isResendSmsToken() {
        return resendSmsToken;
    }

    public void setResendSmsToken(boolean resendSmsToken) {
        this.resendSmsToken = resendSmsToken;
    }
}
