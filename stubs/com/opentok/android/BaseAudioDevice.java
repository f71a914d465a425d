// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// The audio device: the output the call's sound goes to.
package com.opentok.android;

public class BaseAudioDevice {

    private OutputMode outputMode = OutputMode.SpeakerPhone;

    public boolean setOutputMode(OutputMode outputMode) {
        this.outputMode = outputMode;
        return true;
    }

    public enum OutputMode { SpeakerPhone, Handset }
}
