/*
 * Holds a list of source banks together with the error, status, extended properties and headers,
 * all supplied by the caller, with the last four passed to BaseOutput unchanged.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetBanksOutput extends BaseOutput implements Serializable {

    private List<SourceBank> sourceBanks;

    public GetBanksOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<SourceBank> sourceBanks) {
        super(error, status, extendedProperties, headers);
        // The list is stored as given, not copied, so getSourceBanks returns the caller's own
        // list, or null if none was passed.
        this.sourceBanks = sourceBanks;
    }

    public List<SourceBank> getSourceBanks() {
        return sourceBanks;
    }
}
