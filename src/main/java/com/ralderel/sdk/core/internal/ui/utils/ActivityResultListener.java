/*
 * Callback that receives the result of an intent launched through ActivityResultDispatcher.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
