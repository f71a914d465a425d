/*
 * Holds one flag that tells the login start step whether the login is for another user, next to
 * what BaseInput keeps.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoginStartInput extends BaseInput {
    private boolean isLoginWithOtherUser;

    public LoginStartInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers,
                           boolean isLoginWithOtherUser) {
        super(version, extendedPropertiesList, headers);
        this.isLoginWithOtherUser = isLoginWithOtherUser;
    }

    /**
     * Sends null version and extended properties to BaseInput, so only the headers are passed on.
     */
    public LoginStartInput(HashMap<String, String> headers, boolean isLoginWithOtherUser) {
        super(null, null, headers);
        this.isLoginWithOtherUser = isLoginWithOtherUser;
    }

    /**
     * Without an explicit super call, BaseInput's no-argument constructor runs here.
     */
    public LoginStartInput(boolean isLoginWithOtherUser) {
        this.isLoginWithOtherUser = isLoginWithOtherUser;
    }

    public boolean isLoginWithOtherUser() {
        return isLoginWithOtherUser;
    }

    /**
     * The parameter name drops the is prefix, so the assignment reaches the field without needing
     * a this qualifier.
     */
    public void setLoginWithOtherUser(boolean loginWithOtherUser) {
        isLoginWithOtherUser = loginWithOtherUser;
    }
}
