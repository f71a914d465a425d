// Stand-in for the Kontakt.io Android BLE SDK (com.kontakt.sdk.android), which is not served by Maven Central.
package com.kontakt.sdk.android.ble.manager.listeners.simple;

import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

public abstract class SimpleEddystoneListener implements EddystoneListener {
    @Override
    public void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
    }
}
