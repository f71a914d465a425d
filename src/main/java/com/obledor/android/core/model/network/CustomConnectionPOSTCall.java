/*
 * Each instance runs one request. Calling execute() runs doInBackground on a worker thread, which
 * opens the connection, writes the body, reads the whole reply and disconnects in a finally block.
 * Then onPostExecute passes the text to the callback.
 */
package com.obledor.android.core.model.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to a URL outside Retrofit, off the main thread, and hands the response text to
 * the callback on the main thread. A failed call hands over null.
 */
public class CustomConnectionPOSTCall extends AsyncTask<Void, Void, String> {

    /**
     * Applied to both the connect and the read timeout, 30 seconds each, so a stalled server can
     * hold the task for longer than 30 seconds in total.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    private final String url;
    private final String body;
    private final ResponseInterface responseInterface;

    public CustomConnectionPOSTCall(String url, String body, ResponseInterface responseInterface) {
        this.url = url;
        this.body = body;
        this.responseInterface = responseInterface;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");

            // Closing the stream before getResponseCode finishes the body; a null body is sent as
            // zero bytes.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write((body != null ? body : "").getBytes(StandardCharsets.UTF_8));
            }

            int code = connection.getResponseCode();
            // For status 400 and above the error stream is read, so a 404 with a JSON body reaches
            // the callback as that body, not as null.
            InputStream inputStream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (inputStream == null) {
                return null;
            }
            // Chunks are collected first and decoded once, so a UTF-8 character split across two
            // 4096-byte reads is still decoded intact.
            try (InputStream in = inputStream; ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or a timeout, turns into a null result.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // With no callback the response is dropped.
        if (responseInterface != null) {
            responseInterface.onResponse(response);
        }
    }

    /**
     * Receives the response text, or null when the call failed.
     */
    public interface ResponseInterface {
        void onResponse(String response);
    }
}
