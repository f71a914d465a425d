/*
 * Request body for consent answers, shaped for Gson: a list of individual consent entries plus one
 * Boolean.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.consents.ConsentInput;

import java.util.List;

public class ConsentsBody {

    /**
     * Gson writes these fields under the capitalised JSON keys Consents and Consent, and by
     * default it leaves out a field that is null.
     */
    @SerializedName("Consents")
    private List<ConsentInput> consentInput;
    @SerializedName("Consent")
    private Boolean consent;

    public ConsentsBody(List<ConsentInput> consentInput, Boolean consent) {
        this.consentInput = consentInput;
        this.consent = consent;
    }

    @Override
    public String toString() {
        return "ConsentAnswer{" +
                "Consents='" + consentInput + '\'' +
                ", Consent=" + consent +
                '}';
    }
}
