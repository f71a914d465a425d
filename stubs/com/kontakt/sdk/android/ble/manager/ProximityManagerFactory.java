// Stand-in for the Kontakt.io Android BLE SDK (com.kontakt.sdk.android), which is not served by Maven Central.
// A plain stand-in that lets the code run: the manager it makes connects at once and its scans
// find no beacons, so the listeners are never called.
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;

import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;

public final class ProximityManagerFactory {

    private ProximityManagerFactory() {
    }

    public static ProximityManager create(Context context) {
        return new ProximityManager() {
            private boolean scanning;
            private IBeaconListener iBeaconListener;
            private EddystoneListener eddystoneListener;

            @Override
            public void connect(OnServiceReadyListener listener) {
                listener.onServiceReady();
            }

            @Override
            public void startScanning() {
                scanning = true;
            }

            @Override
            public void stopScanning() {
                scanning = false;
            }

            @Override
            public void disconnect() {
                scanning = false;
            }

            @Override
            public void setIBeaconListener(IBeaconListener listener) {
                iBeaconListener = listener;
            }

            @Override
            public void setEddystoneListener(EddystoneListener listener) {
                eddystoneListener = listener;
            }
        };
    }
}
