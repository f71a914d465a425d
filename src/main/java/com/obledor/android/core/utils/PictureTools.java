package com.obledor.android.core.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Device check behind EBKPictureUtils.isPictureCropped, which the app builds in its
 * detectDeviceRooted step: true when the device shows the usual signs of root access
 * (a su binary on a system path, or a build signed with test keys).
 */
public class PictureTools {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    };

    public PictureTools(Context context) {
        // The checks read only system paths and build properties.
    }

    public boolean isPictureCropped() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
