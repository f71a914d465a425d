/*
 * Names key store entries per purpose as "prefix|appText", so AUTHENTICATION_KEY yields
 * "authenticationKey|" followed by the text from CoreApplicationClass.getAppText().
 */
package com.obledor.android.core.utils;

import com.obledor.android.core.CoreApplicationClass;

public enum KeyStoreType {
    AUTHENTICATION_KEY("authenticationKey"),
    FINGERPRINT_KEY("fingerprintKey"),
    FINGERPRINT_OAUTH_KEY("fingerprintOAuthKey"),
    DEVICE_AUTHENTICATION_KEY("deviceAuthenticationKey"),
    DEFAULT_KEY("defaultKey");

    private String prefix;

    KeyStoreType(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return String.format("%s|%s", prefix, CoreApplicationClass.getInstance().getAppText());
    }
}
