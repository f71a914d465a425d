/*
 * Holds a list of consent details together with the error, status, extended properties and headers
 * passed by the caller, with the last four going to BaseOutput unchanged.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsentDetailListOutput extends BaseOutput implements Serializable {

    private ArrayList<OpenBankConsentDetail> consentDetails;

    public UserConsentDetailListOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ArrayList<OpenBankConsentDetail> consentDetails) {
        super(error, status, extendedProperties, headers);
        // The ArrayList is stored as given, not copied, so later changes the caller makes to it
        // are shared with this object.
        this.consentDetails = consentDetails;
    }
}
