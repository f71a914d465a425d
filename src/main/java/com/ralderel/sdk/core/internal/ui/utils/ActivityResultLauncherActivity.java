/*
 * Helper screen that runs one intent for a result on behalf of ActivityResultDispatcher. onCreate
 * reads the wrapped intent and request code from its extras and starts that intent for a result.
 * onActivityResult hands the outcome to the dispatcher, then finishes itself.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.ralderel.sdk.core.LayoutResources;
import com.ralderel.sdk.core.internal.utils.Logger;

public class ActivityResultLauncherActivity extends AppCompatActivity {

    /**
     * Keys are prefixed with the class name so they do not clash with other extras on the same
     * intent.
     */
    public static final String EXTRA_INTENT_TO_LAUNCH_WITH_RESULT = ActivityResultLauncherActivity.class.getName() + "#EXTRA_INTENT_TO_LAUNCH_WITH_RESULT";
    public static final String  EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT = ActivityResultLauncherActivity.class.getName() + "#EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT";

    private final static String TAG= ActivityResultLauncherActivity.class.getSimpleName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher.getInstance().dispatchActivityResult(this, requestCode, resultCode, data);
        // This activity always reports RESULT_OK for itself; the real result code reaches callers
        // only through the dispatcher call above.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_launch_external_activity_for_result);
        setFinishOnTouchOutside(false);
        // On these early exits nothing is dispatched, so the listener registered for this launch
        // is not called.
        if (getIntent() == null || getIntent().getExtras() == null) {
            Logger.warn(TAG, String.format("Called %s with no extras?! Finishing it",ActivityResultLauncherActivity.class.getSimpleName()));
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Parcelable intentToStart = getIntent().getParcelableExtra(EXTRA_INTENT_TO_LAUNCH_WITH_RESULT);
        // The instanceof test also rejects a missing extra, since null is never an instance.
        if(!(intentToStart instanceof Intent)){
            Logger.warn(TAG, String.format("Called %s with no intent to launch?! Finishing it",ActivityResultLauncherActivity.class.getSimpleName()));
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Falls back to request code 0 when the extra is absent.
        int requestCodeToStart = getIntent().getIntExtra(EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT, 0);
        // A non-null saved state means the activity was recreated after the launch already
        // happened; starting again would open the target a second time.
        if (savedInstanceState == null) {
            startActivityForResult((Intent) intentToStart, requestCodeToStart);
        }
    }
}
