/*
 * Holds three registration values under fixed JSON keys set by Gson's SerializedName, so renaming
 * a Java field keeps the key that Gson writes and reads.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the registration step of the login workflow (sent to the view as JSON).
 */
public class LoginRegistrationOutput implements Serializable {

    /**
     * The key is matched by exact spelling and case, so changing this string changes the JSON
     * contract, not just the name.
     */
    @SerializedName("OldAccessCode")
    private String oldAccessCode;

    @SerializedName("RequiresActivation")
    private Boolean requiresActivation;

    @SerializedName("RequiresCredentialUpdate")
    private Boolean requiresCredentialUpdate;

    /**
     * All values are stored as given. The two flags are boxed Booleans, so null is a third state
     * beside true and false, and callers must check before unboxing.
     */
    public LoginRegistrationOutput(String oldAccessCode, Boolean requiresActivation, Boolean requiresCredentialUpdate) {
        this.oldAccessCode = oldAccessCode;
        this.requiresActivation = requiresActivation;
        this.requiresCredentialUpdate = requiresCredentialUpdate;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public Boolean getRequiresActivation() {
        return requiresActivation;
    }

    public Boolean getRequiresCredentialUpdate() {
        return requiresCredentialUpdate;
    }
}
