/*
 * Kinds of request a visitor can receive.
 */
package com.ralderel.sdk.visitor;

public enum RequestType{
    AUDIO_REQUEST,
    CHAT_REQUEST,
    MOBILE_COBROWSING_REQUEST,
    OFFLINE_CHAT_REQUEST,
    UNIVERSAL_COBROWSING,
    VIDEO_REQUEST,
    VISITOR_COBROWSING;

    public static RequestType fromString(String value) {
        // "HEADLESS_BROWSER_REQUEST" is mapped to MOBILE_COBROWSING_REQUEST. Any other string goes
        // to valueOf, which throws IllegalArgumentException for unknown names, and a null value
        // throws NullPointerException.
        if (value.equals("HEADLESS_BROWSER_REQUEST")) {
            return RequestType.MOBILE_COBROWSING_REQUEST;
        }
        return valueOf(value);
    }
};
