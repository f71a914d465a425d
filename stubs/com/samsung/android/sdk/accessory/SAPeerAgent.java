// Stand-in for the Samsung Accessory SDK's peer agent (the app on the connected watch), which is
// not on Maven Central. Once the phone's agent accepts its connection, the watch sends its requests
// through the connection's socket, and each message the phone sends it is kept, in order, as the
// watch would receive it.
package com.samsung.android.sdk.accessory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SAPeerAgent {

    SASocket socket;
    private final List<String> received = new ArrayList<>();

    /** Sends the phone a request on that channel; false while no connection is accepted. */
    public boolean send(int channelId, String text) {
        if (socket == null) return false;
        socket.onReceive(channelId, text.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** What the watch received so far, oldest first. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    synchronized void receive(byte[] data) {
        received.add(new String(data, StandardCharsets.UTF_8));
    }
}
