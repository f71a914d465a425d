package com.ralderel.sdk.core.internal.webbridge;

/**
 * This interface is implemented by classes which require notifications of a push token.
 */
public interface PushTokenListener {

    /**
     * Notifies the listener about the changed push token.
     *
     * @param pushToken the new push token associated with this app.
     */
    void onPushTokenChanged(String pushToken);
}
