/*
 * Helper screen that asks for runtime permissions on behalf of PermissionRequester. onCreate reads
 * the permission list and request code from its extras and makes the request once.
 * onRequestPermissionsResult stores the answer and finishes the screen. onStop, when the screen is
 * finishing, forwards the stored answer to the requester's dispatch.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralderel.sdk.core.LayoutResources;
import com.ralderel.sdk.core.internal.utils.Logger;

public class PermissionRequestActivity extends AppCompatActivity {
    /**
     * Keys are prefixed with the class name so they do not clash with other extras.
     */
    public static final String EXTRA_PERMISSIONS_TO_REQUEST = PermissionRequestActivity.class.getName() + "#EXTRA_PERMISSIONS_TO_REQUEST";
    public static final String EXTRA_PERMISSIONS_REQUEST_CODE = PermissionRequestActivity.class.getName() + "#EXTRA_PERMISSIONS_REQUEST_CODE";

    private final static String TAG= PermissionRequestActivity.class.getSimpleName();

    /**
     * These hold the answer from onRequestPermissionsResult until onStop forwards it; they are not
     * kept in the saved state.
     */
    private int requestCode;
    private String[] permissions;
    private int[] grantResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_launch_external_activity_for_result);
        setFinishOnTouchOutside(false);
        if (getIntent() == null || getIntent().getExtras() == null) {
            Logger.warn(TAG, String.format("Called %s with no extras?! Finishing it",PermissionRequestActivity.class.getSimpleName()));
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        String[] permissionsToRequest = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS_TO_REQUEST);
        // An empty list is treated like a missing one and finishes with RESULT_CANCELED.
        if (permissionsToRequest == null || permissionsToRequest.length == 0) {
            Logger.warn(TAG, String.format("Called %s with no permessions to request to launch?! Finishing it", PermissionRequestActivity.class.getSimpleName()));
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // This local shadows the field, which stays 0 until the result arrives. The code defaults
        // to 0 when the extra is absent.
        int requestCode = getIntent().getIntExtra(EXTRA_PERMISSIONS_REQUEST_CODE, 0);
        // Only on first creation, so recreating the screen does not show the permission dialog
        // again.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissionsToRequest, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
        // The result is not sent here; finishing leads to onStop, which dispatches the stored
        // values.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on the stop that ends the screen, including the early finishes in onCreate. In that
        // case the code is still 0 and both arrays are null. A stop while the question is still
        // open (the app sent to the background) reports nothing.
        if (isFinishing()) {
            // Listeners filter on the request code, so an early finish reaches only a pending
            // request made with code 0.
            PermissionRequester.getInstance().dispatchPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
