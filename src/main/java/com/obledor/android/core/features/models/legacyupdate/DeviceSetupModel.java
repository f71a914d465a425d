/*
 * Prepares the device: makes sure a device ID is stored, then runs the legacy migrations.
 */
package com.obledor.android.core.features.models.legacyupdate;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.DeviceIdentificationUtils;

public class DeviceSetupModel extends BaseModel {

    private void ensureDeviceId() {
        // A new ID is generated only when none is stored, so an existing ID is kept on later runs.
        if (ConfigData.getDeviceId() == null) {
            ConfigData.setDeviceId(DeviceIdentificationUtils.generateUniqueDeviceId());
        }
    }

    public void initialize() {
        ensureDeviceId();
        new LegacyUpdatesModel().runLegacyMigrations();
    }

}
