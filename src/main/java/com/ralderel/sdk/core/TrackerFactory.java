package com.ralderel.sdk.core;

import android.content.Context;

import com.ralderel.sdk.core.internal.utils.FileDownloader;

public final class TrackerFactory {

    /**
     * Returns a FileDownloader, bound to the given context, as the Credentials implementation.
     */
    public static Credentials createTracker(Context context) {
        return new FileDownloader(context);
    }
}
