/*
 * Request body pairing a LoggerContext with a string payload under the JSON keys LoggerContext and
 * DataBlob; only the payload can be replaced after construction.
 */
package com.obledor.android.core.model.network.request.logger;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.logger.LoggerContext;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCrashReport extends RequestObject implements Serializable {

    private static final long serialVersionUID = -4506261650977295948L;

    @SerializedName("LoggerContext")
    private LoggerContext loggerContext;
    @SerializedName("DataBlob")
    private String dataBlob;

    /**
     * Supplies null for the extended properties, so callers give only the context and the payload.
     */
    public RequestCrashReport(LoggerContext loggerContext, String dataBlob) {
        super(null);
        this.loggerContext = loggerContext;
        this.dataBlob = dataBlob;
    }

    public void setDataBlob(String dataBlob) {
        this.dataBlob = dataBlob;
    }

    @Override
    public String toString() {
        // The whole dataBlob is embedded in the text, so the string grows with the size of the
        // payload.
        return "RequestCrashReport{" +
                "loggerContext=" + loggerContext +
                ", dataBlob='" + dataBlob + '\'' +
                '}';
    }
}
