package com.obledor.android.core;

/**
 * The core's application base with test values only (the app's own application class supplies
 * the real ones).
 */
public class CoreTestApplication extends CoreApplicationClass {

    @Override
    public String getAppText() {
        return "core-test-app-text";
    }

    @Override
    public String getAppEncryptKeyText() {
        return "core-test-body-key";
    }

    @Override
    public String getRsaPublicKey() {
        return null;
    }

    @Override
    public String getSignatureKey() {
        return null;
    }
}
