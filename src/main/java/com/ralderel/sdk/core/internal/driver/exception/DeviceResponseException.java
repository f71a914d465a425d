package com.ralderel.sdk.core.internal.driver.exception;

import org.json.JSONArray;

/**
 * A response from the web side that matches no pending call, or a call that waits for no such
 * response.
 */
public class DeviceResponseException extends BridgeException {

    public DeviceResponseException(String id, JSONArray data) {
        super("No pending callback for response. Id: " + id + "; Data: " + data);
    }
}
