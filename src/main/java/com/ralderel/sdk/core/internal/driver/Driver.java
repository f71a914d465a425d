package com.ralderel.sdk.core.internal.driver;

import android.net.Uri;

import androidx.core.util.Pair;

/**
 * The page a driver loads and how navigation inside it is resolved. Enabled while the UI is shown,
 * so the web view is paused in the background otherwise.
 */
public interface Driver {

    /**
     * The path of the page under the server's base path, e.g. "visitor-mobile".
     */
    String getName();

    boolean isEnabled();

    void enable();

    void disable();

    /**
     * Resolves where a back navigation from the given url leads.
     */
    Pair<NavigationAction, Uri> parseUrl(Uri url);

    /**
     * Whether the loading view covers the UI until the page reports UIReady.
     */
    default boolean isLoadingRequired() {
        return true;
    }
}
