/*
 * Requests missing permissions from a helper activity and reports the result through the static
 * listener held by ValidatePermissions. createIntent packs the mandatory and full permission lists
 * into extras; onCreate reads them back and either reports at once or asks the system, and
 * onRequestPermissionsResult sorts the answers and finishes. A SharedPreferences file records each
 * permission once it has been answered, and isPermissionPermanentlyDenied combines that record
 * with the rationale flag to tell a permanent refusal from a first request.
 */
package com.obledor.android.core.model.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.List;

public class ValidatePermissionsActivity extends Activity {

    private String[] allPermissions;
    private List<String> mandatoryPermissions;

    public static Intent createIntent(ArrayList<String> mandatoryPermissions, String[] allPermissions) {
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), ValidatePermissionsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("mandatoryPermissionsArg", mandatoryPermissions);
        bundle.putStringArray("allPermissionsArg", allPermissions);
        intent.putExtras(bundle);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Keeps the third dot-separated part of each name, so each name needs at least three parts or
     * the index throws. For android.permission.CAMERA and android.permission.RECORD_AUDIO the
     * result is "Permissions: CAMERA  RECORD_AUDIO  are mandatory".
     */
    public static String buildMandatoryMessage(List<String> mandatoryDenied) {
        String result = "Permissions:";
        for (String permission : mandatoryDenied) {
            result = result.concat(String.format(" %s ", permission.split("\\.")[2]));
        }
        result = result.concat(" are mandatory");

        return result;
    }

    private void requestMissingPermissions() {
        // Below API 23 (Android 6.0) permissions are granted at install time, so the listener is
        // told they are valid without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missingMandatoryPermissions = new ArrayList<>();
            List<String> deniedMandatoryPermissions = new ArrayList<>();
            List<String> missingOptionalPermissions = new ArrayList<>();
            List<String> missingPermissions;
            for (String permission : allPermissions) {
                if (!ValidatePermissions.permissionsAreAllowed(permission)) {
                    if (mandatoryPermissions.contains(permission)) {
                        if (isPermissionPermanentlyDenied(permission, false)) {
                            deniedMandatoryPermissions.add(permission);
                        }
                        missingMandatoryPermissions.add(permission);
                    } else {
                        missingOptionalPermissions.add(permission);
                    }
                }
            }
            // Any permanently denied mandatory permission ends the flow here, and the system is
            // not asked for any permission at all.
            if (deniedMandatoryPermissions.size() != 0) {
                ValidatePermissions.listener.userInvalidateMandatoryPermission(buildMandatoryMessage(deniedMandatoryPermissions), deniedMandatoryPermissions);
                finish();
                return;
            }
            // missingPermissions is the same list object as missingMandatoryPermissions, so the
            // request names mandatory permissions first, then optional ones; request code 0 is the
            // one onRequestPermissionsResult accepts.
            missingPermissions = missingMandatoryPermissions;
            missingPermissions.addAll(missingOptionalPermissions);

            if (missingPermissions.size() > 0) {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 0);
            } else {
                ValidatePermissions.listener.onPermissionsValid();
                finish();
            }
        } else {
            ValidatePermissions.listener.onPermissionsValid();
            finish();
        }
    }

    private static boolean wasPermissionRequested(String permission) {
        SharedPreferences permissionStatus = CoreApplicationClass.getInstance().getContext().getSharedPreferences("PermissionRequested", MODE_PRIVATE);

        return permissionStatus.getBoolean(permission, false);
    }

    /**
     * True only when the permission was answered before (the flag saved by
     * markPermissionRequested), ignoreRationale is false, and the system would not show a
     * rationale. If the application context is not an Activity the rationale counts as false, so
     * any permission answered before is treated as permanently denied.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isPermissionPermanentlyDenied(String permission, boolean ignoreRationale) {

        boolean permissionWasRequested = wasPermissionRequested(permission);
        boolean requestPermissionRationale;
        if (CoreApplicationClass.getInstance().getContext() instanceof Activity) {
            requestPermissionRationale = ((Activity) CoreApplicationClass.getInstance().getContext()).
                    shouldShowRequestPermissionRationale(permission);
        } else {
            requestPermissionRationale = false;
        }
        return permissionWasRequested && !ignoreRationale && !requestPermissionRationale;
    }

    private void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mandatoryPermissions = extras.getStringArrayList("mandatoryPermissionsArg");
                allPermissions = extras.getStringArray("allPermissionsArg");
            }
        }
    }

    private void markPermissionRequested(String permission) {
        CoreApplicationClass.getInstance().getContext().getSharedPreferences("PermissionRequested", MODE_PRIVATE).edit()
                .putBoolean(permission, true).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE keeps this window from receiving touch events; the arguments must be
        // read before requesting, because requestMissingPermissions uses both lists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        readArguments();
        requestMissingPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> permissionVerified = new ArrayList<>();
        if (ValidatePermissions.listener == null) {
            finish();
            return;
        }
        // An empty result, as when the request is interrupted, reports nothing and only finishes.
        if (requestCode == 0 && grantResults.length > 0) {
            boolean allValid = true;
            List<String> missingPermissions = new ArrayList<>();
            List<String> deniedMandatoryPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                // permissionVerified skips a name repeated in the request, which happens when
                // allPermissions holds duplicates.
                if (!permissionVerified.contains(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Only denied mandatory permissions fail the check; a denied optional one
                        // is still marked as requested but changes nothing else.
                        if (mandatoryPermissions.contains(permissions[i])) {
                            allValid = false;
                            if (isPermissionPermanentlyDenied(permissions[i], false)) {
                                deniedMandatoryPermissions.add(permissions[i]);
                            }
                            missingPermissions.add(permissions[i]);
                        }
                    }
                    permissionVerified.add(permissions[i]);
                    // Marking comes after the permanent-denial check, so the first answer for a
                    // permission is never seen as permanent; once it is marked, a later refusal
                    // without a rationale is.
                    markPermissionRequested(permissions[i]);
                }
            }

            // All mandatory granted gives onPermissionsValid; any permanently denied mandatory
            // gives userInvalidateMandatoryPermission with just those; otherwise
            // onMandatoryPermissionDenied gets every denied mandatory permission.
            if (allValid) {
                ValidatePermissions.listener.onPermissionsValid();
            } else if (deniedMandatoryPermissions.size() != 0) {
                ValidatePermissions.listener.userInvalidateMandatoryPermission(buildMandatoryMessage(deniedMandatoryPermissions), deniedMandatoryPermissions);
            } else {
                ValidatePermissions.listener.onMandatoryPermissionDenied(buildMandatoryMessage(missingPermissions), missingPermissions);
            }
        }
        finish();
    }
}
