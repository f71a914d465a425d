/*
 * Holds a list of forget-data reasons together with the error, status, extended properties and
 * headers that the caller supplies and BaseOutput receives unchanged.
 */
package com.obledor.android.core.model.output.forgetData;

import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetReasonsOutput extends BaseOutput implements Serializable {

    private List<ForgetReason> reasons;

    public GetReasonsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<ForgetReason> reasons) {
        super(error, status, extendedProperties, headers);
        // The list is stored as given, with no copy or null check, so getReasons may return null
        // or the caller's own list.
        this.reasons = reasons;
    }

    public List<ForgetReason> getReasons() {
        return reasons;
    }
}
