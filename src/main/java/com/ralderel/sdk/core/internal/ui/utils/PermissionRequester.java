/*
 * Runtime-permission counterpart of ActivityResultDispatcher. requestPermissions registers a
 * one-shot listener filtered by request code and starts PermissionRequestActivity. That activity
 * calls dispatchPermissionResult when it stops, and the call forwards the answer to a snapshot of
 * the registered listeners. With no current activity, the callback runs at once with every
 * permission denied.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequester {
    private static PermissionRequester instance;
    /**
     * Shared across requests and changed only under the instance lock, through addListener and
     * removeListener.
     */
    private Set<PermissionResultListener> listeners = new HashSet<>();

    private PermissionRequester() {

    }

    public static synchronized PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    private synchronized void addListener(PermissionResultListener l) {
        listeners.add(l);
    }

    private synchronized void removeListener(PermissionResultListener l) {
        listeners.remove(l);
    }

    void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        List<PermissionResultListener> listeners;
        synchronized (this) {
            // The snapshot lets wrappers remove themselves during the loop, and callbacks run
            // outside the lock.
            listeners = new ArrayList<>(this.listeners);
        }
        for (PermissionResultListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void requestPermissions(final String[] permissions, final int requestCode, final PermissionResultListener listener) {
        Activity activity = ActivityTrackerProvider.get().getCurrentActivity();
        if (activity == null) {
            Logger.warn(PermissionRequester.class.getSimpleName(),"requestPermissions called without any active activity! Permission will not be requested and listeners will be called as if the request was denied.");
            // For example, two requested permissions yield a two-element array of
            // PERMISSION_DENIED. The listener is called synchronously on the caller's thread.
            int[] results = new int[permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            listener.onRequestPermissionsResult(requestCode, permissions, results);
            return;
        }
        addListener(new PermissionResultListener() {
            @Override
            public void onRequestPermissionsResult(int receivedRequestCode, String[] receivedPermissions, int[] grantResults) {
                // Answers for other request codes are skipped, leaving this wrapper registered.
                if (receivedRequestCode != requestCode) {
                    return;
                }
                // Removed before calling through, so each request's listener fires at most once.
                removeListener(this);
                listener.onRequestPermissionsResult(receivedRequestCode, receivedPermissions, grantResults);
            }
        });
        Intent finalIntentForLauncher = new Intent(activity, PermissionRequestActivity.class);
        finalIntentForLauncher.putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS_TO_REQUEST, permissions);
        finalIntentForLauncher.putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS_REQUEST_CODE, requestCode);
        // Plain startActivity is enough because the helper activity makes the permission request
        // itself.
        activity.startActivity(finalIntentForLauncher);
    }
}
