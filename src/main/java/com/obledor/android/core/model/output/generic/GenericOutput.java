package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Output of a service whose result is only a yes/no answer.
 */
public class GenericOutput extends BaseOutput implements Serializable {

    private boolean result;

    /**
     * A null result counts as false.
     */
    public GenericOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, Boolean result) {
        super(error, status, extendedProperties, headers);
        this.result = Boolean.TRUE.equals(result);
    }

    public boolean isResult() {
        return result;
    }
}
