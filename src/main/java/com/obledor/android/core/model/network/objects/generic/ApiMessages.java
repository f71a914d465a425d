/*
 * Carries a code and message pair that Gson fills from the Code and Message keys of a response.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A message the server adds to a response for the user.
 */
public class ApiMessages implements Serializable {

    /**
     * The code is a String, so numeric-looking codes keep leading zeros and compare as text.
     */
    @SerializedName("Code")
    private String code;

    @SerializedName("Message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
