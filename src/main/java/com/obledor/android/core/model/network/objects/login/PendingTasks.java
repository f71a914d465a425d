/*
 * Carries five flags from the login response, each telling whether a step is still required:
 * activation, approval, security question definition, credential update, or consents approval.
 * Every flag is a boxed Boolean mapped by Gson from its capitalized key, so a missing key gives
 * null rather than false. A check written as if (getRequiresActivation()) throws
 * NullPointerException on unboxing in that case. Nothing in the class orders, combines or
 * validates the flags. It is Serializable with no declared serialVersionUID, so the computed one
 * changes when fields change.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingTasks implements Serializable {

    @SerializedName("RequiresActivation")
    private Boolean requiresActivation;
    @SerializedName("RequiresApproval")
    private Boolean requiresApproval;
    @SerializedName("RequiresSecurityQuestionsDefinition")
    private Boolean requiresSecurityQuestionsDefinition;
    @SerializedName("RequiresCredentialUpdate")
    private Boolean requiresCredentialUpdate;
    @SerializedName("RequiresConsentsApproval")
    private Boolean requiresConsentsApproval;

    /**
     * The parameter order is activation, approval, security questions, credential update,
     * consents. That differs from the alphabetical order of the getters. All five parameters are
     * Boolean, so passing them in the wrong order still compiles and silently swaps the flags.
     */
    public PendingTasks(Boolean requiresActivation, Boolean requiresApproval, Boolean requiresSecurityQuestionsDefinition, Boolean requiresCredentialUpdate, Boolean requiresConsentsApproval) {
        this.requiresActivation = requiresActivation;
        this.requiresApproval = requiresApproval;
        this.requiresSecurityQuestionsDefinition = requiresSecurityQuestionsDefinition;
        this.requiresCredentialUpdate = requiresCredentialUpdate;
        this.requiresConsentsApproval = requiresConsentsApproval;
    }

    public Boolean getRequiresActivation() {
        return requiresActivation;
    }

    public Boolean getRequiresApproval() {
        return requiresApproval;
    }

    public Boolean getRequiresConsentsApproval() {
        return requiresConsentsApproval;
    }

    public Boolean getRequiresCredentialUpdate() {
        return requiresCredentialUpdate;
    }

    public Boolean getRequiresSecurityQuestionsDefinition() {
        return requiresSecurityQuestionsDefinition;
    }

    public void setRequiresActivation(Boolean requiresActivation) {
        this.requiresActivation = requiresActivation;
    }

    public void setRequiresApproval(Boolean requiresApproval) {
        this.requiresApproval = requiresApproval;
    }

    public void setRequiresConsentsApproval(Boolean requiresConsentsApproval) {
        this.requiresConsentsApproval = requiresConsentsApproval;
    }

    public void setRequiresCredentialUpdate(Boolean requiresCredentialUpdate) {
        this.requiresCredentialUpdate = requiresCredentialUpdate;
    }

    public void setRequiresSecurityQuestionsDefinition(Boolean requiresSecurityQuestionsDefinition) {
        this.requiresSecurityQuestionsDefinition = requiresSecurityQuestionsDefinition;
    }

    /**
     * Prints the flags in declaration order, and null flags appear as the text null. This lets a
     * log show a missing key apart from an explicit false.
     */
    @Override
    public String toString() {
        return "PendingTasks{" +
                "requiresActivation=" + requiresActivation +
                ", requiresApproval=" + requiresApproval +
                ", requiresSecurityQuestionsDefinition=" + requiresSecurityQuestionsDefinition +
                ", requiresCredentialUpdate=" + requiresCredentialUpdate +
                ", requiresConsentsApproval=" + requiresConsentsApproval +
                '}';
    }
}
