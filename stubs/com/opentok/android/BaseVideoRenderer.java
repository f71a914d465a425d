// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// A renderer: a plain black view (no video frames arrive here), its style and whether it is paused.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BaseVideoRenderer {

    final View view;
    private String scale;
    private boolean paused;

    BaseVideoRenderer(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
    }

    public void setStyle(String key, String value) {
        if ("STYLE_VIDEO_SCALE".equals(key)) scale = value;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
