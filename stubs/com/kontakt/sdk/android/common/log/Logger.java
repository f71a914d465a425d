// Stand-in for the Kontakt.io Android BLE SDK (com.kontakt.sdk.android), which is not served by Maven Central.
// The SDK's own logging switch.
package com.kontakt.sdk.android.common.log;

public final class Logger {

    private static volatile boolean debugLoggingEnabled;

    private Logger() {
    }

    public static void setDebugLoggingEnabled(boolean enabled) {
        debugLoggingEnabled = enabled;
    }
}
