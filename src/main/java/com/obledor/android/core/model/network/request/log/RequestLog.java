/*
 * Wraps a single Log object under the JSON key Log, with no getters or setters, so the payload is
 * set only at construction.
 */
package com.obledor.android.core.model.network.request.log;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.log.Log;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLog extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3357073559592434361L;

    @SerializedName("Log")
    private Log log;

    /**
     * Passes null to RequestObject's constructor in place of a list of extended properties, since
     * this constructor has no parameter for them.
     */
    public RequestLog(Log log) {
        super(null);
        this.log = log;
    }

    @Override
    public String toString() {
        return "RequestLog{" +
                "log=" + log +
                '}';
    }
}
