// Stand-in for the Samsung Rich Notification SDK's manager, which is not on Maven Central. A plain
// stand-in that lets the code run: no watch is ever connected, so each notification sent while the
// manager is started is reported to the listeners as not delivered.
package com.samsung.android.sdk.richnotification;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SrnRichNotificationManager {

    public enum ErrorType {
        NOT_CONNECTED
    }

    public interface EventListener {
        void onRead(UUID id);

        void onError(UUID id, ErrorType errorType);

        void onRemoved(UUID id);
    }

    private final List<EventListener> listeners = new ArrayList<>();
    private boolean started;

    public SrnRichNotificationManager(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        listeners.clear();
    }

    public void registerRichNotificationListener(EventListener listener) {
        listeners.add(listener);
    }

    public UUID notify(SrnRichNotification notification) {
        UUID id = notification.getId();
        if (started) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onError(id, ErrorType.NOT_CONNECTED);
            }
        }
        return id;
    }
}
