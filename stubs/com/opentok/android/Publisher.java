// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// The camera's publisher: its name and capture resolution, and the camera in use (front or back).
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    private final String name;
    private final CameraCaptureResolution resolution;
    private int camera;

    private Publisher(Context context, String name, CameraCaptureResolution resolution) {
        super(context);
        this.name = name;
        this.resolution = resolution;
    }

    public void cycleCamera() {
        camera = (camera + 1) % 2;
    }

    public enum CameraCaptureResolution { LOW, MEDIUM, HIGH }

    public static class Builder {
        private final Context context;
        private String name;
        private CameraCaptureResolution resolution = CameraCaptureResolution.MEDIUM;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder resolution(CameraCaptureResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name, resolution);
        }
    }
}
