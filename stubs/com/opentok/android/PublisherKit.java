// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// A publisher: its view (a plain one: no camera runs here) and the stream it has while published.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    PublisherListener publisherListener;
    Stream stream;
    private final BaseVideoRenderer renderer;
    private boolean publishAudio = true;
    private boolean publishVideo = true;

    PublisherKit(Context context) {
        renderer = new BaseVideoRenderer(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.publisherListener = listener;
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

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
        if (stream != null) stream.hasAudio = publishAudio;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
        if (stream != null) stream.hasVideo = publishVideo;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    /** Nothing to free: no camera or renderer runs here. */
    public void destroy() {
    }

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }
}
