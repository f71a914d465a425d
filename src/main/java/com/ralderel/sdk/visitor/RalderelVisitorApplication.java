/*
 * Application subclass that runs the core application's setup first and then initializes the SDK
 * with the visitor singleton.
 */
package com.ralderel.sdk.visitor;

import com.ralderel.sdk.core.RalderelCoreApplication;
import com.ralderel.sdk.core.RalderelSdk;

public class RalderelVisitorApplication extends RalderelCoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RalderelSdk.initialize(this, VisitorSdk.getInstance());
    }
}
