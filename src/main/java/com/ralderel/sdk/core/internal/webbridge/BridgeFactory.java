package com.ralderel.sdk.core.internal.webbridge;

import android.app.Application;

import com.ralderel.sdk.core.internal.driver.WebViewDriver;

/**
 * Creates a module for a driver and an application.
 */
public interface BridgeFactory {

    /**
     * The returned module is already registered with the driver, because the BaseModule
     * constructor registers it.
     */
    BaseModule create(WebViewDriver driver, Application application);
}
