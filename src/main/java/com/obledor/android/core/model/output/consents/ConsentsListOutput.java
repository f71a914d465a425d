/*
 * Holds a list of consents with the shared fields, all supplied by the caller as separate
 * arguments rather than read from a response, so extended properties can be passed through.
 */
package com.obledor.android.core.model.output.consents;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ConsentsListOutput extends BaseOutput implements Serializable {

    private List<Consent> listConsents;

    /**
     * Stores the list itself; the caller's changes to it stay visible through getListConsents.
     */
    public ConsentsListOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<Consent> listConsents) {
        super(error, status, extendedProperties, headers);
        this.listConsents = listConsents;
    }

    public List<Consent> getListConsents() {
        return listConsents;
    }
}
