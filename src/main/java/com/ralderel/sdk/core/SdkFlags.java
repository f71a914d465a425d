package com.ralderel.sdk.core;

/**
 * Process-wide switches for diagnostics.
 */
public final class SdkFlags {

    /**
     * Logs how long capturing and sending the screen takes.
     */
    public static boolean performanceLoggingEnabled = false;

    private SdkFlags() {
    }
}
