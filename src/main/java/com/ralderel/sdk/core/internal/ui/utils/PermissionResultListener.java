/*
 * Callback that receives the request code, permissions and grant results from PermissionRequester.
 */
package com.ralderel.sdk.core.internal.ui.utils;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
