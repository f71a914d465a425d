// Stand-in for the Samsung Accessory SDK's socket (one service connection to a watch), which is not
// on Maven Central. It links the phone's agent with the peer agent whose connection it accepted: the
// peer's requests arrive in onReceive, and what the phone sends reaches the peer; with no peer
// connected, send fails with IOException.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {

    private final String name;
    /** The watch at the other end, once the agent accepted its connection. */
    SAPeerAgent peer;

    protected SASocket(String name) {
        this.name = name;
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (peer != null) {
            peer.receive(data);
            return;
        }
        throw new IOException(name + ": no accessory link (stand-in), " + data.length + " bytes on channel "
                + channelId + " not sent");
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
