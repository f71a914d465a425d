package com.obledor.android.core.model.input.onBoarding;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.consents.ConsentInput;

import java.util.List;

/**
 * Consent answers body. It is not a BaseInput, so it carries no version, extended properties or
 * headers.
 */
public class ConsentsBody {

    @c_2("Consents")
    private List<ConsentInput> consentInput;
    @c_2("Consent")
    private Boolean consent;

    public ConsentsBody(List<ConsentInput> consentInput, Boolean consent) {
        this.consentInput = consentInput;
        this.consent = consent;
    }

    @Override
    public String toString() {
        // Output is labelled "ConsentAnswer". A null list or consent prints as "null".
        return "ConsentAnswer{" +
                "Consents='" + consentInput + '\'' +
                ", Consent=" + consent +
                '}';
    }
}
