// Stand-in for the Kontakt.io Android BLE SDK (com.kontakt.sdk.android), which is not served by Maven Central.
package com.kontakt.sdk.android.ble.connection;

public interface OnServiceReadyListener {
    void onServiceReady();
}
