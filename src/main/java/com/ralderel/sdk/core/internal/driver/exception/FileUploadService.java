package com.ralderel.sdk.core.internal.driver.exception;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started for each file the web view uploads, so the process keeps a running service and is not
 * dropped while the upload goes on; the driver stops it when it is de-initialized.
 */
public class FileUploadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
