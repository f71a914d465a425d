// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// A session: the sessions of one API key and session id meet in this process as on OpenTok's servers.
// A connected session receives the streams that the others publish in it, may subscribe to them, and is
// told when they end; its listeners are called on the main thread, as OpenTok calls them. No media runs.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {

    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String room;
    private final List<PublisherKit> published = new ArrayList<>();
    private final List<SubscriberKit> subscribed = new ArrayList<>();
    private SessionListener sessionListener;
    private StreamPropertiesListener streamPropertiesListener;
    private boolean connected;

    private Session(String apiKey, String sessionId) {
        this.room = apiKey + "/" + sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    /** Kept as OpenTok does; a stream's properties do not change here. */
    public void setStreamPropertiesListener(StreamPropertiesListener listener) {
        this.streamPropertiesListener = listener;
    }

    public void connect(String token) {
        main.post(() -> {
            if (connected) return;
            List<Session> others;
            synchronized (ROOMS) {
                List<Session> sessions = ROOMS.computeIfAbsent(room, r -> new ArrayList<>());
                others = new ArrayList<>(sessions);
                sessions.add(this);
            }
            connected = true;
            if (sessionListener != null) sessionListener.onConnected(this);
            for (Session other : others) {
                for (PublisherKit publisher : other.published) {
                    if (sessionListener != null) sessionListener.onStreamReceived(this, publisher.stream);
                }
            }
        });
    }

    public void disconnect() {
        main.post(() -> {
            if (!connected) return;
            for (PublisherKit publisher : new ArrayList<>(published)) end(publisher);
            for (SubscriberKit subscriber : new ArrayList<>(subscribed)) drop(subscriber);
            synchronized (ROOMS) {
                ROOMS.get(room).remove(this);
            }
            connected = false;
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    /** The publisher's stream is created in the session; the other sessions receive it. */
    public void publish(PublisherKit publisher) {
        main.post(() -> {
            if (!connected || published.contains(publisher)) return;
            publisher.stream = new Stream(UUID.randomUUID().toString(), publisher.getPublishAudio(), publisher.getPublishVideo());
            published.add(publisher);
            if (publisher.publisherListener != null) publisher.publisherListener.onStreamCreated(publisher, publisher.stream);
            for (Session other : others()) {
                if (other.sessionListener != null) other.sessionListener.onStreamReceived(other, publisher.stream);
            }
        });
    }

    public void unpublish(PublisherKit publisher) {
        main.post(() -> {
            if (published.contains(publisher)) end(publisher);
        });
    }

    /** Subscribes to a stream that another session of this one publishes. */
    public void subscribe(SubscriberKit subscriber) {
        main.post(() -> {
            if (!connected || !others().stream().anyMatch(o -> o.published.stream().anyMatch(p -> p.stream == subscriber.getStream()))) return;
            subscribed.add(subscriber);
            if (subscriber.subscriberListener != null) subscriber.subscriberListener.onConnected(subscriber);
        });
    }

    private void end(PublisherKit publisher) {
        Stream stream = publisher.stream;
        published.remove(publisher);
        publisher.stream = null;
        if (publisher.publisherListener != null) publisher.publisherListener.onStreamDestroyed(publisher, stream);
        for (Session other : others()) {
            for (SubscriberKit subscriber : new ArrayList<>(other.subscribed)) {
                if (subscriber.getStream() == stream) other.drop(subscriber);
            }
            if (other.sessionListener != null) other.sessionListener.onStreamDropped(other, stream);
        }
    }

    private void drop(SubscriberKit subscriber) {
        subscribed.remove(subscriber);
        if (subscriber.subscriberListener != null) subscriber.subscriberListener.onDisconnected(subscriber);
    }

    private List<Session> others() {
        synchronized (ROOMS) {
            List<Session> others = new ArrayList<>(ROOMS.getOrDefault(room, new ArrayList<>()));
            others.remove(this);
            return others;
        }
    }

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface StreamPropertiesListener {
        void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio);

        void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo);

        void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height);

        void onStreamVideoTypeChanged(Session session, Stream stream, Stream.StreamVideoType videoType);
    }

    public abstract static class SessionOptions {
    }

    /** The ICE servers, routing and API URL are taken and not used: no network or media runs here. */
    public static class Builder {
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Builder sessionOptions(SessionOptions options) {
            return this;
        }

        public Builder setCustomIceServers(List<IceServer> servers, IncludeServers includeServers) {
            return this;
        }

        public Builder setIceRouting(TransportPolicy policy) {
            return this;
        }

        public Builder setApiUrl(URL url) {
            return this;
        }

        public Session build() {
            return new Session(apiKey, sessionId);
        }

        public static class IceServer {
            public IceServer(String url, String user, String credential) {
            }
        }

        public enum IncludeServers { All, Custom }

        public enum TransportPolicy { All, Relay }
    }
}
