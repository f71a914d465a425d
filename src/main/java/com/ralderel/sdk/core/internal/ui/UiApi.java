package com.ralderel.sdk.core.internal.ui;

import com.ralderel.sdk.core.Callback;
import com.ralderel.sdk.core.VoidCallback;

/**
 * UI operations whose results arrive asynchronously through callbacks.
 */
public interface UiApi {

    /**
     * Preloads the UI into the webview.
     *
     * @param callback The callback which will be called when the UI was preloaded successfully.
     *                 If the operation failed, this callback won't be called.
     */
    void preloadUi(VoidCallback callback);

    /**
     * Checks if the call UI is currently open.
     */
    void isCallUiOpen(Callback<Boolean> callback);
}
