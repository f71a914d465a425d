// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// A subscriber to one stream of the session, with its view (a plain one: no video is decoded here).
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    SubscriberListener subscriberListener;
    private final Stream stream;
    private final BaseVideoRenderer renderer;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.renderer = new BaseVideoRenderer(context);
    }

    public void setSubscriberListener(SubscriberListener listener) {
        this.subscriberListener = listener;
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return renderer.view;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    /** Nothing to free: no video is decoded here. */
    public void destroy() {
    }

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }
}
