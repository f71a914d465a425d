// Stand-in for the Kontakt.io Android BLE SDK (com.kontakt.sdk.android), which is not served by Maven Central.
// A plain stand-in that lets the code run: connecting is immediate and a scan finds no beacons.
package com.kontakt.sdk.android.ble.manager;

import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;

public interface ProximityManager {
    void connect(OnServiceReadyListener listener);

    void startScanning();

    void stopScanning();

    void disconnect();

    void setIBeaconListener(IBeaconListener listener);

    void setEddystoneListener(EddystoneListener listener);
}
