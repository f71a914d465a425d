package com.obledor.android.core.model.network.objects.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a log report: its type, the text, and the context it was written in.
 */
public class LogRequestIn implements Serializable {

    @SerializedName("LogType")
    private String logType;

    @SerializedName("LogEntry")
    private String logEntry;

    @SerializedName("Context")
    private LoggerContext context;

    public LogRequestIn(String logType, String logEntry, LoggerContext context) {
        this.logType = logType;
        this.logEntry = logEntry;
        this.context = context;
    }

    public LoggerContext getContext() {
        return context;
    }
}
