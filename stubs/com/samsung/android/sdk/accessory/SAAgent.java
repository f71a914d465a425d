// Stand-in for the Samsung Accessory SDK's agent service, which is not on Maven Central. A watch (a
// SAPeerAgent) asks it for a connection; accepting the request makes the socket class given to the
// constructor, links it with that peer and reports it connected.
package com.samsung.android.sdk.accessory;

import android.app.Service;

import java.lang.reflect.Constructor;

public abstract class SAAgent extends Service {

    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 1;

    private final String name;
    private final Class<? extends SASocket> socketClass;

    protected SAAgent(String name, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.socketClass = socketClass;
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        SASocket socket;
        try {
            Constructor<? extends SASocket> constructor;
            if (socketClass.getEnclosingClass() != null && !java.lang.reflect.Modifier.isStatic(socketClass.getModifiers())) {
                // an inner socket class takes its agent as the hidden first argument
                constructor = socketClass.getDeclaredConstructor(socketClass.getEnclosingClass());
                constructor.setAccessible(true);
                socket = constructor.newInstance(this);
            } else {
                constructor = socketClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                socket = constructor.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + ": cannot create " + socketClass.getName(), e);
        }
        socket.peer = peerAgent;
        if (peerAgent != null) peerAgent.socket = socket;
        onServiceConnectionResponse(peerAgent, socket, CONNECTION_SUCCESS);
    }

    protected void onFindPeerAgentResponse(SAPeerAgent peerAgent, int result) {
    }

    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken authToken, int error) {
    }

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        acceptServiceConnectionRequest(peerAgent);
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    protected void onServiceConnectionResponse(SASocket socket, int result) {
    }
}
