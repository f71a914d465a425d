/*
 * A stateless Marker singleton; RalderelManager.deinitApi passes it as the second callback of the
 * SDK release call.
 */
package ca.com.melvono.celero.components.ralderel;

import com.ralderel.sdk.core.Marker;

public final class NoOpRalderelCallback implements Marker {

    public static final NoOpRalderelCallback instance = new NoOpRalderelCallback();

    private NoOpRalderelCallback() {
    }
}
