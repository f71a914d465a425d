package com.ralderel.sdk.core;

import android.app.Application;
import android.content.res.Configuration;

/**
 * Application base-class that forwards configuration changes and termination to the Ralderel SDK.
 */
public abstract class RalderelCoreApplication extends Application {

    /**
     * Forwards every configuration change to the SDK after the platform has applied it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RalderelSdk.handleConfigChange(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        RalderelSdk.shutdown();
        super.onTerminate();
    }
}
