// Stand-in for the Samsung Accessory SDK's socket (one service connection to a watch), which is not
// on Maven Central. A plain stand-in: there is no link behind it, so send fails with IOException.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {

    private final String name;

    protected SASocket(String name) {
        this.name = name;
    }

    public void send(int channelId, byte[] data) throws IOException {
        throw new IOException(name + ": no accessory link (stand-in), " + data.length + " bytes on channel "
                + channelId + " not sent");
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
