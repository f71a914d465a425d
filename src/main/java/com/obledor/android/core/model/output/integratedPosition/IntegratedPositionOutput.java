/*
 * Pairs an already built position object with a response and with the error, status, extended
 * properties and headers that the caller supplies and BaseOutput receives unchanged. Nothing is
 * derived or checked here, so the two objects are only as consistent as the caller makes them.
 */
package com.obledor.android.core.model.output.integratedPosition;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The integrated position as grouped for display, with the response it was built from.
 */
public class IntegratedPositionOutput extends BaseOutput implements Serializable {

    /**
     * Its type comes from the presenters package rather than the network model, so this output
     * depends on the presentation layer's grouping.
     */
    private IntegratedPositionObject integratedPositionObject;
    private ResponseIntegratedPosition responseIntegratedPosition;

    /**
     * Neither object is copied or checked for null, so a null argument is stored and
     * getIntegratedPositionObject may return null.
     */
    public IntegratedPositionOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, IntegratedPositionObject integratedPositionObject, ResponseIntegratedPosition responseIntegratedPosition) {
        super(error, status, extendedProperties, headers);
        this.integratedPositionObject = integratedPositionObject;
        this.responseIntegratedPosition = responseIntegratedPosition;
    }

    public IntegratedPositionObject getIntegratedPositionObject() {
        return integratedPositionObject;
    }
}
