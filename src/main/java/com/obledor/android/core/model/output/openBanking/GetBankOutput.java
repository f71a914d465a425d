/*
 * Holds one source bank together with the error, status, extended properties and headers, all
 * supplied by the caller, with the last four going to BaseOutput unchanged.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetBankOutput extends BaseOutput implements Serializable {

    private SourceBank sourceBank;

    public GetBankOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, SourceBank sourceBank) {
        super(error, status, extendedProperties, headers);
        // Stored as given with no null check, so getSourceBank returns null when the caller passes
        // none.
        this.sourceBank = sourceBank;
    }

    public SourceBank getSourceBank() {
        return sourceBank;
    }
}
