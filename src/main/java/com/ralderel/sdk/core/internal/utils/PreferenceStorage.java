/*
 * Keeps string settings in an encrypted shared-preferences file behind the Storage interface,
 * opening that file again for every read and write.
 */
package com.ralderel.sdk.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.ralderel.sdk.core.Storage;

/**
 * Storage backed by the encrypted preference file "RalderelPreferences". Keys are encrypted with
 * AES256-SIV and values with AES256-GCM.
 */
public class PreferenceStorage implements Storage {
    private static final String TAG = "z";
    /**
     * Alias of the master key in the Android keystore that EncryptedSharedPreferences uses to
     * protect the file's key sets.
     */
    private String keyAlias = "_androidx_security_master_key_";

    public PreferenceStorage(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * Called by every get and set; a failure to open the encrypted file is logged and rethrown
     * unchecked, so callers get an exception rather than null.
     */
    private SharedPreferences openPreferences() {
        try {
            return EncryptedSharedPreferences.create("RalderelPreferences", this.keyAlias, this.context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Error on getting encrypted shared preferences", e, "message : " + e.getMessage());
            throw new IllegalStateException("Error on getting encrypted shared preferences", e);
        }
    }

    @Override
    public String getValue(String key) {
        // Gives null for a key that was never set.
        return openPreferences().getString(key, null);
    }

    @Override
    public void setValue(String key, String value) {
        // apply writes asynchronously and reports no failure to the caller.
        openPreferences().edit().putString(key, value).apply();
    }
}
