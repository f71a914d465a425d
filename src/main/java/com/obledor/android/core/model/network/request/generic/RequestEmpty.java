package com.obledor.android.core.model.network.request.generic;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the endpoints that take no input: only the extended properties are sent.
 */
public class RequestEmpty extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3094615807162236418L;

    public RequestEmpty() {
    }

    public RequestEmpty(List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
    }
}
