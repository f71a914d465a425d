package com.ralderel.sdk.core;

/**
 * External module passed to the SDK configuration.
 */
public interface Interceptor {

    /**
     * Shown in the error that configure throws when an instance is not also a BridgeFactory.
     */
    public String getModuleName();

}
