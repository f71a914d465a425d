/*
 * Holds a single log record as three strings mapped to the JSON keys Level, Title and Message.
 * Instances are built with all three values at once, and each setter later replaces one of them.
 */
package com.obledor.android.core.model.network.objects.log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One log entry sent to the server: its level, title and message.
 */
public class Log implements Serializable {

    @SerializedName("Level")
    private String level;

    @SerializedName("Title")
    private String title;

    @SerializedName("Message")
    private String message;

    /**
     * Values are stored as given: a null is kept, and the level is a free string that is not
     * checked against any fixed set.
     */
    public Log(String level, String title, String message) {
        this.level = level;
        this.title = title;
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
