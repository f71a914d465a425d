// Stand-in for a paired Wear OS watch and the Wearable Data Layer between it and the phone (Google
// Play services' NodeClient and MessageClient, which do not run without Google Play services on the
// device): the watch is one connected node; it sends the phone its requests as MessageEvents, and
// each message that the phone sends it is kept, in order, as the watch would receive it.
package wearwatch;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.MessageOptions;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Watch {

    public static final String NODE_ID = "watch-1";
    private static final List<String> received = new ArrayList<>();
    private static int requests;

    private Watch() {
    }

    /** The nodes the phone reaches: this watch. */
    public static NodeClient nodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<Node> getLocalNode() {
                return Tasks.forResult(node("phone", "Phone"));
            }

            @Override
            public Task<List<Node>> getConnectedNodes() {
                return Tasks.forResult(Collections.singletonList(node(NODE_ID, "Watch")));
            }

            @Override
            public Task<String> getCompanionPackageForNode(String nodeId) {
                return Tasks.forResult(context.getPackageName());
            }
        };
    }

    /** The phone's messages: one sent to this watch is received by it. */
    public static MessageClient messageClient(Context context) {
        return new MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
                if (!NODE_ID.equals(nodeId)) return Tasks.forException(new IllegalArgumentException("No node " + nodeId));
                synchronized (Watch.class) {
                    received.add(path + " " + new String(data, StandardCharsets.UTF_8));
                    return Tasks.forResult(received.size());
                }
            }

            @Override
            public Task<Integer> sendMessage(String nodeId, String path, byte[] data, MessageOptions options) {
                return sendMessage(nodeId, path, data);
            }

            @Override
            public Task<Void> addListener(OnMessageReceivedListener listener) {
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filter) {
                return Tasks.forResult(null);
            }

            @Override
            public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
                return Tasks.forResult(true);
            }
        };
    }

    /** What the watch received so far on that path: each message's text, oldest first. */
    public static synchronized List<String> received(String path) {
        List<String> found = new ArrayList<>();
        for (String m : received) {
            if (m.startsWith(path + " ")) found.add(m.substring(path.length() + 1));
        }
        return found;
    }

    public static synchronized void forget() {
        received.clear();
    }

    /** A request of the watch on that path, as the phone's listener service is handed it. */
    public static synchronized MessageEvent request(String path, String text) {
        int id = ++requests;
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        return new MessageEvent() {
            @Override
            public int getRequestId() {
                return id;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public String getSourceNodeId() {
                return NODE_ID;
            }
        };
    }

    private static Node node(String id, String name) {
        return new Node() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getDisplayName() {
                return name;
            }

            @Override
            public boolean isNearby() {
                return true;
            }
        };
    }
}
