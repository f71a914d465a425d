/*
 * Declares a download call that takes request details and a cookie, plus start and stop watching
 * calls.
 */
package com.ralderel.sdk.core;

public interface Credentials {

    void download(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, String cookie);

    void startWatching();

    void stopWatching();
}
