/*
 * Holds a list of cultures beside the error, status, extended properties and headers, which go to
 * BaseOutput unchanged. Unlike the response-based outputs, the caller supplies every part here,
 * and the list can be replaced later through the setter.
 */
package com.obledor.android.core.model.output.cultures;

import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CulturesOutput extends BaseOutput implements Serializable {

    private List<Culture> cultureList;

    public CulturesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<Culture> cultureList) {
        super(error, status, extendedProperties, headers);
        // The list is kept as given, not copied, so changes the caller later makes to it show
        // through getCultureList.
        this.cultureList = cultureList;
    }

    public List<Culture> getCultureList() {
        return cultureList;
    }

    public void setCultureList(List<Culture> cultureList) {
        this.cultureList = cultureList;
    }
}
