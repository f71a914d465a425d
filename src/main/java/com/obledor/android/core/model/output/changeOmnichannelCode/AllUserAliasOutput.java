/*
 * Holds a user's main and alternative alias alongside the shared fields. Unlike the outputs built
 * from a response, this one takes error, status, extended properties and headers as separate
 * arguments, so extended properties can be kept.
 */
package com.obledor.android.core.model.output.changeOmnichannelCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AllUserAliasOutput extends BaseOutput implements Serializable {

    private String mainAlias;
    private String alternativeAlias;

    /**
     * Each argument is stored as given, so either alias may be null.
     */
    public AllUserAliasOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, String mainAlias, String alternativeAlias) {
        super(error, status, extendedProperties, headers);
        this.mainAlias = mainAlias;
        this.alternativeAlias = alternativeAlias;
    }

    public String getMainAlias() {
        return mainAlias;
    }

    public String getAlternativeAlias() {
        return alternativeAlias;
    }
}
