package com.ralderel.sdk.core.internal.driver;

/**
 * The functions of the page's window.ralderelDeviceResponse object that the driver calls.
 */
enum JsMethod {
    DEVICE_RESPONSE("deviceResponse"),
    DEVICE_RESPONSE_EXCEPTION("deviceResponseException"),
    CALL_WITH_RESPONSE("callWithResponse"),
    EMIT_EVENT("emitEvent");

    private final String functionName;

    JsMethod(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
