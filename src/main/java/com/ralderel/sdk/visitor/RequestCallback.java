/*
 * Receives a request's type and key along with a string callback named onAccepted.
 */
package com.ralderel.sdk.visitor;

import com.ralderel.sdk.core.Callback;

public interface RequestCallback {
    void handleRequest(RequestType requestType, String requestKey,
                        Callback<String> onAccepted);
}
