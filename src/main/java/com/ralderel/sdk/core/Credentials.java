package com.ralderel.sdk.core;

/**
 * The config supplies an instance, which initDriver hands to createDriver.
 */
public interface Credentials {

    void trackEvent(String category, String action, String label, String value, long startTime, String sourcePackage);

    void flush();

    void clear();
}
