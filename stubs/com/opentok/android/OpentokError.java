// Stand-in for the OpenTok Android SDK (com.opentok.android): its served AAR cannot start a session on the
// JVM that runs the app under Robolectric (its native part is not served), so sessions, publishers and
// subscribers are plain ones here, with only the members the chat SDK's call module calls (see Session).
// An error a session, publisher or subscriber reports (none arises here).
package com.opentok.android;

public class OpentokError {
}
