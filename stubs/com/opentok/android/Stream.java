// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// A stream published in a session.
package com.opentok.android;

public final class Stream {

    private final String streamId;
    boolean hasAudio;
    boolean hasVideo;

    Stream(String streamId, boolean hasAudio, boolean hasVideo) {
        this.streamId = streamId;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }
}
