package ca.com.melvono.celero.components.ralderel;

import com.ralderel.sdk.core.h_2;

/**
 * Stateless shared callback for SDK calls whose outcome needs no handling.
 */
public final class NoOpRalderelCallback implements h_2 {

    public static final NoOpRalderelCallback instance = new NoOpRalderelCallback();

    private NoOpRalderelCallback() {
    }
}
