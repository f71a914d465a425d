// Stand-in for the Kontakt.io Android BLE SDK (com.kontakt.sdk.android), which is not served by Maven Central.
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

public interface EddystoneListener {
    void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace);
}
