/*
 * Runs ValidatePermissions on a Robolectric activity made the app's top activity, with CAMERA
 * mandatory and coarse location optional, both denied. CAMERA is also marked as asked before in
 * the "PermissionRequested" preferences. The test checks that userInvalidateMandatoryPermission
 * receives only CAMERA, together with the message built for it.
 */
package com.obledor.android.core.model.permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.CoreTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The permission check as the face recognition login asks it: a mandatory permission that the
 * person refused for good is reported alone, not with the optional ones that are also missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class ValidatePermissionsTest {

    @Test
    public void permanentlyDeniedMandatoryPermissionIsReportedWithoutTheMissingOptionalOnes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The builder is handed no activity of its own; the test makes this screen the app's top
        // activity before the check.
        CoreApplicationClass.getInstance().setTopActivity(screen);
        // Both permissions are denied at application level through the Robolectric shadow, so
        // neither is granted when checked.
        shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        // asked before, and the system no longer gives a rationale for it
        screen.getSharedPreferences("PermissionRequested", Context.MODE_PRIVATE).edit().putBoolean(Manifest.permission.CAMERA, true).commit();
        List<String> reported = new ArrayList<>();
        // A one-element array lets the listener hand the message text out of the anonymous class.
        String[] message = new String[1];

        new ValidatePermissions.Builder()
                .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void userInvalidateMandatoryPermission(String text, List<String> permissions) {
                        message[0] = text;
                        reported.addAll(permissions);
                    }

                    // Left empty: if the check took this path instead, reported would stay empty
                    // and the first assertion would fail.
                    @Override
                    public void onMandatoryPermissionDenied(String text, List<String> permissions) {
                    }

                    @Override
                    public void onPermissionsValid() {
                    }
                })
                .addMandatoryPermissions(Manifest.permission.CAMERA)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .checkPermissions();

        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), reported);
        // The exact text is asserted, including the permission's short name and the two spaces
        // before "are".
        assertEquals("Permissions: CAMERA  are mandatory", message[0]);
    }
}
