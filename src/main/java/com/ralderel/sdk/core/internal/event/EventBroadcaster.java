/*
 * Turns an Event into an Intent whose action is the event name, copies every typed extras map onto
 * it, and sends it through LocalBroadcastManager, so only receivers registered in this process get
 * it. The three public entry points differ only in logging: broadcast logs at DEBUG,
 * broadcastQuietly skips the log, and broadcastAtLevel logs at the level it is given. All three
 * end in sendBroadcast.
 */
package com.ralderel.sdk.core.internal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.LogLevel;
import com.ralderel.sdk.core.internal.utils.Logger;

import java.util.Map;

public class EventBroadcaster {

    private static final String TAG = "k";

    /**
     * Each getter returns a copy, so the loops read a snapshot. Each typed loop selects the
     * matching Intent.putExtra overload, and the boxed Integer, Float, Double and Boolean values
     * are unboxed for it.
     */
    private static void sendBroadcast(Context context, Event event, LogLevel level, boolean quiet) {
        Intent intent = new Intent(event.getEventName());

        for (Map.Entry<String, String> entry : event.getStringExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Integer> entry : event.getIntExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Float> entry : event.getFloatExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Double> entry : event.getDoubleExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Boolean> entry : event.getBooleanExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Parcelable> entry : event.getParcelableExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Parcelable[]> entry : event.getParcelableArrayExtras().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        // Logging comes before sending and has no effect on delivery; quiet suppresses only the
        // log line.
        if (!quiet) {
            Logger.logAtLevel(level, TAG, String.format("Sending event %s", event.getEventName()), "; Event: ", event);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void broadcastAtDebug(Context context, Event event, boolean quiet) {
        sendBroadcast(context, event, LogLevel.DEBUG, quiet);
    }

    public static void broadcastQuietly(Context context, Event event) {
        broadcastAtDebug(context, event, true);
    }

    public static void broadcast(Context context, Event event) {
        broadcastAtDebug(context, event, false);
    }

    public static void broadcastAtLevel(Context context, Event event, LogLevel level) {
        sendBroadcast(context, event, level, false);
    }

}
