/*
 * Receives the system download-complete broadcast, but acts only on ids registered through
 * watchDownload, and logs an error with the reason for any that did not succeed. startWatching
 * must run before results can arrive; stopWatching unregisters the receiver and forgets every
 * pending id. Every access to the id set is synchronized on the set itself.
 */
package com.ralderel.sdk.core.internal.driver;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;

import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.utils.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the downloads the SDK hands to the DownloadManager and reports those that fail.
 */
public class DownloadWatcher extends BroadcastReceiver {

    private static final String TAG = DownloadWatcher.class.getSimpleName();

    private final Set<Long> downloadIds = new HashSet<>();
    private Application application;

    public void startWatching() {
        // The application is stored so stopWatching unregisters on the same context it registered
        // with.
        application = RalderelCoreApi.getInstance().getApplication();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the download provider, another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            application.registerReceiver(this, filter);
        }
    }

    public void stopWatching() {
        // The null check makes a second stopWatching, or one without a start, skip the unregister.
        if (application != null) {
            application.unregisterReceiver(this);
            application = null;
        }
        synchronized (downloadIds) {
            downloadIds.clear();
        }
    }

    public void watchDownload(long downloadId) {
        synchronized (downloadIds) {
            downloadIds.add(downloadId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads -1 when the extra is missing, which matches nothing unless -1 was watched.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        synchronized (downloadIds) {
            // Using remove as the membership test handles each id only once and ignores downloads
            // that were never watched.
            if (!downloadIds.remove(downloadId)) {
                return;
            }
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor on every exit path, including the early returns.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) {
                Logger.warn(TAG, "Finished download not found.", " Id: ", downloadId);
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Only failures are logged; a successful download produces no output.
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                Logger.error(TAG, "Download failed.", " Id: ", downloadId,
                        "; Reason: ", cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
            }
        }
    }
}
