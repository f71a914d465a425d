/*
 * Starts file downloads through the system DownloadManager. download runs a DownloadTask on the
 * AsyncTask thread pool: in the background it works out a file name, from a HEAD request's headers
 * if needed, and builds a request that carries the cookie. On the main thread it then asks for
 * WRITE_EXTERNAL_STORAGE, and only on a grant does it enqueue the request and hand the download id
 * to the DownloadWatcher. startWatching creates that watcher, so it must run before download and
 * stopWatching use it.
 */
package com.ralderel.sdk.core.internal.utils;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.URLUtil;

import com.ralderel.sdk.core.Credentials;
import com.ralderel.sdk.core.internal.driver.DownloadWatcher;
import com.ralderel.sdk.core.internal.ui.utils.PermissionRequester;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Credentials {

    private static final String TAG = "p";
    /**
     * Held weakly; the task checks it again before enqueueing and drops the download if the
     * context was collected.
     */
    private final WeakReference<Context> contextRef;
    private DownloadWatcher downloadWatcher;

    public FileDownloader(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void download(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, String cookie) {
        // The task keeps the watcher that is current at this call; a later startWatching does not
        // change it.
        new DownloadTask(url, contentDisposition, mimeType, cookie, downloadWatcher, contextRef)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cookie);
    }

    @Override
    public void stopWatching() {
        downloadWatcher.stopWatching();
    }

    @Override
    public void startWatching() {
        downloadWatcher = new DownloadWatcher();
        downloadWatcher.startWatching();
    }

    private static class DownloadTask extends AsyncTask<String, Void, DownloadManager.Request> {
        private final String url;
        private final String contentDisposition;
        private String mimeType;
        private final String cookie;
        private final DownloadWatcher downloadWatcher;
        private final WeakReference<Context> contextRef;

        private DownloadTask(String url,
                             String contentDisposition,
                             String mimeType,
                             String cookie,
                             DownloadWatcher downloadWatcher,
                             WeakReference<Context> contextRef
        ) {
            this.url = url;
            this.contentDisposition = contentDisposition;
            this.mimeType = mimeType;
            this.cookie = cookie;
            this.downloadWatcher = downloadWatcher;
            this.contextRef = contextRef;
        }


        private void onPermissionResult(DownloadManager.Request request, int requestCode, String[] requiredPermissions, int[] grantResults) {
            // Granted only if the first requested permission is WRITE_EXTERNAL_STORAGE and its
            // result is PERMISSION_GRANTED; empty arrays or a denial end with nothing enqueued.
            boolean granted = requiredPermissions.length > 0 && requiredPermissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return;
            }

            var context = contextRef.get();
            if (context == null) {
                Logger.warn(TAG, "Could not start download because context is no longer available. This should never happen as this is the application context!");
                return;
            }

            var downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns the id the watcher uses to follow this download.
            var downloadId = downloadManager.enqueue(request);
            downloadWatcher.watchDownload(downloadId);
        }

        @Override
        protected DownloadManager.Request doInBackground(String... params) {
            HttpURLConnection connection = null;
            String contentString = "";
            String mimeString = "";

            // Without a content disposition, a HEAD request fetches the file's headers first
            if (contentDisposition == null || contentDisposition.isEmpty()) {
                // This system property applies to every HttpURLConnection in the process, not only
                // this one.
                System.setProperty("http.keepAlive", "false");

                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setUseCaches(true);
                    connection.setRequestProperty("Cookie", params[0]);

                    // getInputStream sends the HEAD request and throws IOException on failure,
                    // leaving both strings empty so the file name comes from the URL.
                    InputStream in = connection.getInputStream();
                    in.close();

                    contentString = connection.getHeaderField("Content-Disposition");
                    mimeString = connection.getHeaderField("Content-Type");
                } catch (IOException e) {
                    Logger.warn(TAG, "Failed to request HEAD of file download! Trying to download file without content disposition and content type.", " Url: ", url);
                } finally {
                    if (connection != null) {
                        // Disconnecting in finally releases the connection whether or not the HEAD
                        // request succeeded.
                        connection.disconnect();
                    }
                }
            } else {
                contentString = contentDisposition;
                mimeString = mimeType;
            }


            var request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The name comes from the disposition when one is present, otherwise from the URL, and
            // serves as both the Downloads file name and the notification title.
            String fileName = URLUtil.guessFileName(url, contentString, mimeString);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setTitle(fileName);
            request.setMimeType(mimeType);

            // DownloadManager fetches the file itself, so the cookie must be on its request to be
            // sent.
            request.addRequestHeader("Cookie", params[0]);

            return request;
        }


        @Override
        protected void onPostExecute(DownloadManager.Request result) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Runs on the main thread once the request is built; onPermissionResult ignores
            // requestCode, so 1044 only tags the request for PermissionRequester.
            PermissionRequester.getInstance().requestPermissions(permissions, 1044, (requestCode, requiredPermissions, grantResults) -> {
                onPermissionResult(result, requestCode, requiredPermissions, grantResults);
            });
        }


    }

}
